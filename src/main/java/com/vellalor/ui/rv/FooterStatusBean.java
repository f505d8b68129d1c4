/*
 * Holds the state of a footer row; the adapter treats any list item of this class as the footer,
 * and FooterHolder reads its status to choose the visible view and the row height.
 */
package com.vellalor.ui.rv;

/**
 * 页尾部状态维护Bean
 */
public class FooterStatusBean {
    /**
     * Defaults to 0, the empty state, so a new bean shows the empty view at full height until
     * setStatus is called with 1, 2 or 3.
     */
    private int status = 0;

    private String empty;

    public String getEmpty() {
        long start;start = System.currentTimeMillis();long duration;String returnString = empty;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/FooterStatusBean/getEmpty --> execution time : ("+duration+"ms)");}return returnString;
    }

    public void setEmpty(String empty) {
        long start;start = System.currentTimeMillis();this.empty = empty;long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/FooterStatusBean/setEmpty --> execution time : ("+duration+"ms)");}}

    public int getStatus() {
        long start;start = System.currentTimeMillis();long duration;int returnInt = status;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/FooterStatusBean/getStatus --> execution time : ("+duration+"ms)");}return returnInt;
    }

    public void setStatus(int status) {
        long start;start = System.currentTimeMillis();this.status = status;long duration;duration = System.currentTimeMillis() - start;if(duration>500){System.out.println("com/vellalor/ui/rv/FooterStatusBean/setStatus --> execution time : ("+duration+"ms)");}}
}

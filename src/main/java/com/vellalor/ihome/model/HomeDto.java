/*
 * Holds one group of entries and its list of module entries as plain serializable values, filled
 * through setters and read back through getters. Every accessor in both classes works the same
 * way: it takes a wall-clock reading, reads or writes exactly one field, takes a second reading,
 * and prints a line to standard output only when more than 500 ms passed between the two. Beyond
 * that timing no accessor checks, converts or copies anything, so a getter returns exactly what
 * the last matching setter stored, or the Java default if none was called. A HomeDto reaches its
 * ModuleListDTO entries only through the list reference held in moduleList.
 */
package com.vellalor.ihome.model;

import java.io.Serializable;
import java.util.List;

/**
 * Group-level record: four text fields, two int fields and the module list. Java serialization of
 * an instance also writes the list it holds, so the list object and every element in it must
 * themselves be serializable at run time. ModuleListDTO meets this for the elements.
 */
public class HomeDto implements Serializable {

    private String buttonName;
    private String groupName;
    private String groupTitle;
    /**
     * Defaults to 0 until set. No range is enforced on this field or on groupWeight.
     */
    private int groupLocation;
    private int groupWeight;
    private String groupMemo;
    /**
     * Stays null until setModuleList is called. The field holds whatever List object the caller
     * passed in, with no defensive copy.
     */
    private List<ModuleListDTO> moduleList;

    /**
     * Template for every getter here. The field is copied into __result before the second clock
     * reading, so the value returned is the one read at that moment. The timing never changes the
     * result.
     */
    public String getButtonName() {
        long t1 = java.lang.System.currentTimeMillis();
        String __result = buttonName;
        // The gap t2 - t1 covers only the single field read between the two readings.
        long t2 = java.lang.System.currentTimeMillis();
        // The test is strictly greater than 500. With t1 = 1000 and t2 = 1501 the gap is 501, so a
        // line ending in "(501ms)" is printed. With t2 = 1500 the gap is exactly 500 and nothing
        // prints. If the wall clock is set back between the readings, the gap is negative and
        // nothing prints.
        if (t2-t1>500) {
            // The message names the class path with slashes, then the method name, then the
            // elapsed milliseconds in parentheses. Nested-class messages use '$' before the inner
            // class name.
            System.out.println("com/vellalor/ihome/model/HomeDto/getButtonName --> execution time : (" + (t2-t1) + "ms)");
        }
        return __result;
    }

    /**
     * Template for every setter here. The assignment happens before the second clock reading, so
     * the new value is already stored when the timing check runs. Null is stored as given, with no
     * validation.
     */
    public void setButtonName(String buttonName) {
        long t1 = java.lang.System.currentTimeMillis();
        this.buttonName = buttonName;
        long t2 = java.lang.System.currentTimeMillis();
        if (t2-t1>500) {
            System.out.println("com/vellalor/ihome/model/HomeDto/setButtonName --> execution time : (" + (t2-t1) + "ms)");
        }
    }

    /**
     * Returns null if setGroupName was never called.
     */
    public String getGroupName() {
        long t1 = java.lang.System.currentTimeMillis();
        String __result = groupName;
        long t2 = java.lang.System.currentTimeMillis();
        if (t2-t1>500) {
            System.out.println("com/vellalor/ihome/model/HomeDto/getGroupName --> execution time : (" + (t2-t1) + "ms)");
        }
        return __result;
    }

    /**
     * Overwrites any earlier group name and leaves the other fields unchanged.
     */
    public void setGroupName(String groupName) {
        long t1 = java.lang.System.currentTimeMillis();
        this.groupName = groupName;
        long t2 = java.lang.System.currentTimeMillis();
        if (t2-t1>500) {
            System.out.println("com/vellalor/ihome/model/HomeDto/setGroupName --> execution time : (" + (t2-t1) + "ms)");
        }
    }

    /**
     * Same timed read as getButtonName, applied to groupTitle.
     */
    public String getGroupTitle() {
        long t1 = java.lang.System.currentTimeMillis();
        String __result = groupTitle;
        long t2 = java.lang.System.currentTimeMillis();
        if (t2-t1>500) {
            System.out.println("com/vellalor/ihome/model/HomeDto/getGroupTitle --> execution time : (" + (t2-t1) + "ms)");
        }
        return __result;
    }

    /**
     * Stores the title reference as passed, including null or an empty string.
     */
    public void setGroupTitle(String groupTitle) {
        long t1 = java.lang.System.currentTimeMillis();
        this.groupTitle = groupTitle;
        long t2 = java.lang.System.currentTimeMillis();
        if (t2-t1>500) {
            System.out.println("com/vellalor/ihome/model/HomeDto/setGroupTitle --> execution time : (" + (t2-t1) + "ms)");
        }
    }

    /**
     * Returns the int default 0 when the location was never set.
     */
    public int getGroupLocation() {
        long t1 = java.lang.System.currentTimeMillis();
        int __result = groupLocation;
        long t2 = java.lang.System.currentTimeMillis();
        if (t2-t1>500) {
            System.out.println("com/vellalor/ihome/model/HomeDto/getGroupLocation --> execution time : (" + (t2-t1) + "ms)");
        }
        return __result;
    }

    /**
     * Any int value is accepted, including negative values.
     */
    public void setGroupLocation(int groupLocation) {
        long t1 = java.lang.System.currentTimeMillis();
        this.groupLocation = groupLocation;
        long t2 = java.lang.System.currentTimeMillis();
        if (t2-t1>500) {
            System.out.println("com/vellalor/ihome/model/HomeDto/setGroupLocation --> execution time : (" + (t2-t1) + "ms)");
        }
    }

    /**
     * Same timed read pattern, returning groupWeight, which is 0 by default.
     */
    public int getGroupWeight() {
        long t1 = java.lang.System.currentTimeMillis();
        int __result = groupWeight;
        long t2 = java.lang.System.currentTimeMillis();
        if (t2-t1>500) {
            System.out.println("com/vellalor/ihome/model/HomeDto/getGroupWeight --> execution time : (" + (t2-t1) + "ms)");
        }
        return __result;
    }

    /**
     * Stores the weight as given. This class never sorts or compares by weight.
     */
    public void setGroupWeight(int groupWeight) {
        long t1 = java.lang.System.currentTimeMillis();
        this.groupWeight = groupWeight;
        long t2 = java.lang.System.currentTimeMillis();
        if (t2-t1>500) {
            System.out.println("com/vellalor/ihome/model/HomeDto/setGroupWeight --> execution time : (" + (t2-t1) + "ms)");
        }
    }

    /**
     * Returns the memo text, or null if unset.
     */
    public String getGroupMemo() {
        long t1 = java.lang.System.currentTimeMillis();
        String __result = groupMemo;
        long t2 = java.lang.System.currentTimeMillis();
        if (t2-t1>500) {
            System.out.println("com/vellalor/ihome/model/HomeDto/getGroupMemo --> execution time : (" + (t2-t1) + "ms)");
        }
        return __result;
    }

    /**
     * Replaces groupMemo outright. Nothing is appended to the earlier value.
     */
    public void setGroupMemo(String groupMemo) {
        long t1 = java.lang.System.currentTimeMillis();
        this.groupMemo = groupMemo;
        long t2 = java.lang.System.currentTimeMillis();
        if (t2-t1>500) {
            System.out.println("com/vellalor/ihome/model/HomeDto/setGroupMemo --> execution time : (" + (t2-t1) + "ms)");
        }
    }

    /**
     * Returns the stored list reference itself. A caller that adds or removes entries through it
     * changes what this object holds.
     */
    public List<ModuleListDTO> getModuleList() {
        long t1 = java.lang.System.currentTimeMillis();
        // The reference is captured before timing ends. A null list is returned as null, not as an
        // empty list.
        List<ModuleListDTO> __result = moduleList;
        long t2 = java.lang.System.currentTimeMillis();
        if (t2-t1>500) {
            System.out.println("com/vellalor/ihome/model/HomeDto/getModuleList --> execution time : (" + (t2-t1) + "ms)");
        }
        return __result;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to that
     * list show through getModuleList.
     */
    public void setModuleList(List<ModuleListDTO> moduleList) {
        long t1 = java.lang.System.currentTimeMillis();
        // Passing null clears the list reference. Passing an empty list stores that empty list.
        this.moduleList = moduleList;
        long t2 = java.lang.System.currentTimeMillis();
        if (t2-t1>500) {
            System.out.println("com/vellalor/ihome/model/HomeDto/setModuleList --> execution time : (" + (t2-t1) + "ms)");
        }
    }

    /**
     * Static nested record for one module entry. Because it is static, it can be created without
     * an enclosing HomeDto. Its accessors use the same timed pattern, and their messages use the
     * HomeDto$ModuleListDTO path.
     */
    public static class ModuleListDTO implements Serializable {

        private String moduleName;
        private String moduleTitle;
        private String moduleImgUrl;
        private String moduleLink;
        /**
         * A long field, so values beyond the int range are kept as given. It defaults to 0.
         */
        private long moduleShowTime;
        private int moduleLinkType;
        /**
         * This int and the boolean isNeedLogin below are two separate fields. Writing one never
         * updates the other, so the two can hold values that disagree.
         */
        private int needLogin;
        private int weight;
        private String entranceAppName;
        private String entranceName;
        private String memo;
        /**
         * Read by isNeedLogin() and written by setNeedLogin(boolean). It defaults to false.
         */
        private boolean isNeedLogin;

        /**
         * Reports only the boolean field. It ignores the int needLogin even when that field is
         * non-zero.
         */
        public boolean isNeedLogin() {
            long t1 = java.lang.System.currentTimeMillis();
            boolean __result = isNeedLogin;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/isNeedLogin --> execution time : (" + (t2-t1) + "ms)");
            }
            return __result;
        }

        /**
         * Overloaded with setNeedLogin(int) further down, and Java picks the overload by argument
         * type. For example, setNeedLogin(true) lands here and changes only isNeedLogin, while
         * setNeedLogin(1) changes only the int field.
         */
        public void setNeedLogin(boolean needLogin) {
            long t1 = java.lang.System.currentTimeMillis();
            // The parameter name differs from the field, so no this. qualifier is needed here.
            isNeedLogin = needLogin;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/setNeedLogin --> execution time : (" + (t2-t1) + "ms)");
            }
        }

        /**
         * Returns moduleName, or null when unset.
         */
        public String getModuleName() {
            long t1 = java.lang.System.currentTimeMillis();
            String __result = moduleName;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/getModuleName --> execution time : (" + (t2-t1) + "ms)");
            }
            return __result;
        }

        /**
         * Overwrites the module name with the given reference.
         */
        public void setModuleName(String moduleName) {
            long t1 = java.lang.System.currentTimeMillis();
            this.moduleName = moduleName;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/setModuleName --> execution time : (" + (t2-t1) + "ms)");
            }
        }

        /**
         * Timed read of moduleTitle.
         */
        public String getModuleTitle() {
            long t1 = java.lang.System.currentTimeMillis();
            String __result = moduleTitle;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/getModuleTitle --> execution time : (" + (t2-t1) + "ms)");
            }
            return __result;
        }

        /**
         * Stores the title reference unchanged.
         */
        public void setModuleTitle(String moduleTitle) {
            long t1 = java.lang.System.currentTimeMillis();
            this.moduleTitle = moduleTitle;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/setModuleTitle --> execution time : (" + (t2-t1) + "ms)");
            }
        }

        /**
         * Returns the stored image address text exactly as set. It is not parsed or checked.
         */
        public String getModuleImgUrl() {
            long t1 = java.lang.System.currentTimeMillis();
            String __result = moduleImgUrl;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/getModuleImgUrl --> execution time : (" + (t2-t1) + "ms)");
            }
            return __result;
        }

        /**
         * Accepts any string, including null or malformed text, because nothing here validates it.
         */
        public void setModuleImgUrl(String moduleImgUrl) {
            long t1 = java.lang.System.currentTimeMillis();
            this.moduleImgUrl = moduleImgUrl;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/setModuleImgUrl --> execution time : (" + (t2-t1) + "ms)");
            }
        }

        /**
         * Returns the link text stored by setModuleLink.
         */
        public String getModuleLink() {
            long t1 = java.lang.System.currentTimeMillis();
            String __result = moduleLink;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/getModuleLink --> execution time : (" + (t2-t1) + "ms)");
            }
            return __result;
        }

        /**
         * Stores the link as given. Its meaning is not tied to moduleLinkType anywhere in this
         * class.
         */
        public void setModuleLink(String moduleLink) {
            long t1 = java.lang.System.currentTimeMillis();
            this.moduleLink = moduleLink;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/setModuleLink --> execution time : (" + (t2-t1) + "ms)");
            }
        }

        /**
         * Returns the long show-time value, or 0 when unset.
         */
        public long getModuleShowTime() {
            long t1 = java.lang.System.currentTimeMillis();
            long __result = moduleShowTime;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/getModuleShowTime --> execution time : (" + (t2-t1) + "ms)");
            }
            return __result;
        }

        /**
         * Stores any long, including negative values or 0.
         */
        public void setModuleShowTime(long moduleShowTime) {
            long t1 = java.lang.System.currentTimeMillis();
            this.moduleShowTime = moduleShowTime;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/setModuleShowTime --> execution time : (" + (t2-t1) + "ms)");
            }
        }

        /**
         * Returns the int link type. No set of allowed values is defined here.
         */
        public int getModuleLinkType() {
            long t1 = java.lang.System.currentTimeMillis();
            int __result = moduleLinkType;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/getModuleLinkType --> execution time : (" + (t2-t1) + "ms)");
            }
            return __result;
        }

        /**
         * Any int is accepted and stored without a range check.
         */
        public void setModuleLinkType(int moduleLinkType) {
            long t1 = java.lang.System.currentTimeMillis();
            this.moduleLinkType = moduleLinkType;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/setModuleLinkType --> execution time : (" + (t2-t1) + "ms)");
            }
        }

        /**
         * Returns the int needLogin field, which is 0 by default. It is independent of
         * isNeedLogin().
         */
        public int getNeedLogin() {
            long t1 = java.lang.System.currentTimeMillis();
            int __result = needLogin;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/getNeedLogin --> execution time : (" + (t2-t1) + "ms)");
            }
            return __result;
        }

        /**
         * Only the int field changes here. A caller that relies on isNeedLogin() must also call
         * setNeedLogin(boolean).
         */
        public void setNeedLogin(int needLogin) {
            long t1 = java.lang.System.currentTimeMillis();
            this.needLogin = needLogin;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/setNeedLogin --> execution time : (" + (t2-t1) + "ms)");
            }
        }

        /**
         * Returns this entry's weight, or 0 when unset.
         */
        public int getWeight() {
            long t1 = java.lang.System.currentTimeMillis();
            int __result = weight;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/getWeight --> execution time : (" + (t2-t1) + "ms)");
            }
            return __result;
        }

        /**
         * Stores the weight without comparing it to the group's weight in HomeDto.
         */
        public void setWeight(int weight) {
            long t1 = java.lang.System.currentTimeMillis();
            this.weight = weight;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/setWeight --> execution time : (" + (t2-t1) + "ms)");
            }
        }

        /**
         * Timed read of entranceAppName. It is null if never set.
         */
        public String getEntranceAppName() {
            long t1 = java.lang.System.currentTimeMillis();
            String __result = entranceAppName;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/getEntranceAppName --> execution time : (" + (t2-t1) + "ms)");
            }
            return __result;
        }

        /**
         * Stores the app name reference as passed.
         */
        public void setEntranceAppName(String entranceAppName) {
            long t1 = java.lang.System.currentTimeMillis();
            this.entranceAppName = entranceAppName;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/setEntranceAppName --> execution time : (" + (t2-t1) + "ms)");
            }
        }

        /**
         * Returns entranceName, which is independent of entranceAppName.
         */
        public String getEntranceName() {
            long t1 = java.lang.System.currentTimeMillis();
            String __result = entranceName;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/getEntranceName --> execution time : (" + (t2-t1) + "ms)");
            }
            return __result;
        }

        /**
         * Overwrites entranceName only.
         */
        public void setEntranceName(String entranceName) {
            long t1 = java.lang.System.currentTimeMillis();
            this.entranceName = entranceName;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/setEntranceName --> execution time : (" + (t2-t1) + "ms)");
            }
        }

        /**
         * Returns this entry's memo, which is separate from HomeDto's groupMemo.
         */
        public String getMemo() {
            long t1 = java.lang.System.currentTimeMillis();
            String __result = memo;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/getMemo --> execution time : (" + (t2-t1) + "ms)");
            }
            return __result;
        }

        /**
         * Last setter in the entry. Like the rest, it assigns first and then runs the same
         * over-500 ms check before returning.
         */
        public void setMemo(String memo) {
            long t1 = java.lang.System.currentTimeMillis();
            this.memo = memo;
            long t2 = java.lang.System.currentTimeMillis();
            if (t2-t1>500) {
                System.out.println("com/vellalor/ihome/model/HomeDto$ModuleListDTO/setMemo --> execution time : (" + (t2-t1) + "ms)");
            }
        }
    }
}

/*
 * Holds extension data as plain fields: a type, a url, a prescription id, several patient and
 * doctor text fields, and a list of Goods items, where Goods is a nested static class with its own
 * string and numeric fields. Each accessor reads or writes exactly one field between two
 * System.currentTimeMillis calls. It prints a path-tagged timing line to standard output when the
 * elapsed time exceeds 500 ms. No accessor validates, copies or defaults its value, and none
 * depends on another. Fields can therefore be set in any order, and unset ones read back as null,
 * 0 or 0.0.
 */
package com.ralnolio.buis_inquery.bean;

import java.util.List;

/**
 * Unlike ChatModelBean, this class does not implement Serializable. Its fields are filled only
 * through the setters below, because the constructor assigns nothing.
 */
public class Extension {
    /**
     * Reference fields such as this one start as null and stay null until their setter runs.
     */
    private ChatType type;
    private String url;
    /**
     * Boxed Long, so null means no id was set. Unboxing a null returned by getPrescriptionId into
     * a long would throw NullPointerException.
     */
    private Long prescriptionId;
    /**
     * Holds whatever list reference setGoodsList received. The class neither creates nor copies a
     * list, so this is null on a fresh instance.
     */
    private List<Goods> goodsList;
    /**
     * age, createTime and sex are kept as plain strings with no parsing or format check, so any
     * text, including an empty string, is accepted.
     */
    private String age;
    private String createTime;
    private String patientName;
    private String doctorInfo;
    private String sex;

    /**
     * This package-private constructor replaces the implicit public one. Code outside
     * com.ralnolio.buis_inquery.bean cannot write new Extension(), while classes in this package still
     * can.
     */
    Extension() {
    }

    /**
     * endTime holds a duration, not a timestamp. A start of 1000 and a later clock reading of 1600
     * give 600, which passes the 500 test and prints a line.
     */
    public String getAge() {
        long startTime = System.currentTimeMillis();
        String returnString = age;
        long endTime = System.currentTimeMillis() - startTime;
        // The comparison is strict: exactly 500 ms prints nothing, while 501 ms prints.
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/getAge --> execution time : (" + endTime + "ms)");
        }
        // The stored value is returned whether or not the timing line was printed, so the logging
        // never changes the result.
        return returnString;
    }

    /**
     * Overwrites any earlier age with no null check, so passing null clears the field.
     */
    public void setAge(String age) {
        long startTime = System.currentTimeMillis();
        this.age = age;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/setAge --> execution time : (" + endTime + "ms)");
        }
    }

    /**
     * Returns the text exactly as given to setCreateTime. No date conversion happens here, so a
     * caller needing a date must parse it.
     */
    public String getCreateTime() {
        long startTime = System.currentTimeMillis();
        String returnString = createTime;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/getCreateTime --> execution time : (" + endTime + "ms)");
        }
        return returnString;
    }

    /**
     * Replaces createTime unconditionally, so the last call wins. The timing check around it
     * measures only this one assignment.
     */
    public void setCreateTime(String createTime) {
        long startTime = System.currentTimeMillis();
        this.createTime = createTime;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/setCreateTime --> execution time : (" + endTime + "ms)");
        }
    }

    /**
     * Returns the stored reference itself, so if that list is mutable, changes a caller makes to
     * it also change this object's goods. Returns null if setGoodsList was never called.
     */
    public List<Goods> getGoodsList() {
        long startTime = System.currentTimeMillis();
        List<Goods> result = goodsList;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/getGoodsList --> execution time : (" + endTime + "ms)");
        }
        return result;
    }

    /**
     * Keeps the caller's list by reference. Later changes the caller makes to that list show
     * through getGoodsList, and null is stored as is.
     */
    public void setGoodsList(List<Goods> goodsList) {
        long startTime = System.currentTimeMillis();
        this.goodsList = goodsList;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/setGoodsList --> execution time : (" + endTime + "ms)");
        }
    }

    /**
     * The slow-call message carries only the method path and duration, never the returned name.
     */
    public String getPatientName() {
        long startTime = System.currentTimeMillis();
        String returnString = patientName;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/getPatientName --> execution time : (" + endTime + "ms)");
        }
        return returnString;
    }

    /**
     * No trimming or length limit is applied before the assignment.
     */
    public void setPatientName(String patientName) {
        long startTime = System.currentTimeMillis();
        this.patientName = patientName;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/setPatientName --> execution time : (" + endTime + "ms)");
        }
    }

    /**
     * This top-level id is independent of each Goods item's own prescriptionId, and nothing here
     * keeps the two in step.
     */
    public Long getPrescriptionId() {
        long startTime = System.currentTimeMillis();
        Long result = prescriptionId;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/getPrescriptionId --> execution time : (" + endTime + "ms)");
        }
        return result;
    }

    /**
     * Setting this does not update the prescriptionId of items already in goodsList.
     */
    public void setPrescriptionId(Long prescriptionId) {
        long startTime = System.currentTimeMillis();
        this.prescriptionId = prescriptionId;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/setPrescriptionId --> execution time : (" + endTime + "ms)");
        }
    }

    /**
     * doctorInfo is a single free-form string, and this class imposes no structure on it.
     */
    public String getDoctorInfo() {
        long startTime = System.currentTimeMillis();
        String returnString = doctorInfo;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/getDoctorInfo --> execution time : (" + endTime + "ms)");
        }
        return returnString;
    }

    public void setDoctorInfo(String doctorInfo) {
        long startTime = System.currentTimeMillis();
        this.doctorInfo = doctorInfo;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/setDoctorInfo --> execution time : (" + endTime + "ms)");
        }
    }

    /**
     * Returned as stored text, with no allowed-value check in this class.
     */
    public String getSex() {
        long startTime = System.currentTimeMillis();
        String returnString = sex;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/getSex --> execution time : (" + endTime + "ms)");
        }
        return returnString;
    }

    public void setSex(String sex) {
        long startTime = System.currentTimeMillis();
        this.sex = sex;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/setSex --> execution time : (" + endTime + "ms)");
        }
    }

    /**
     * Returns the ChatType reference set by setType, or null when none was set.
     */
    public ChatType getType() {
        long startTime = System.currentTimeMillis();
        ChatType result = type;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/getType --> execution time : (" + endTime + "ms)");
        }
        return result;
    }

    /**
     * Accepts null as well as any ChatType value. A later call replaces the earlier one.
     */
    public void setType(ChatType type) {
        long startTime = System.currentTimeMillis();
        this.type = type;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/setType --> execution time : (" + endTime + "ms)");
        }
    }

    /**
     * The url is kept as a plain string, and nothing checks that it is well formed.
     */
    public String getUrl() {
        long startTime = System.currentTimeMillis();
        String returnString = url;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/getUrl --> execution time : (" + endTime + "ms)");
        }
        return returnString;
    }

    public void setUrl(String url) {
        long startTime = System.currentTimeMillis();
        this.url = url;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 500) {
            System.out.println("com/ralnolio/buis_inquery/bean/Extension/setUrl --> execution time : (" + endTime + "ms)");
        }
    }

    /**
     * Static nested, so a Goods holds no link to any Extension instance. It keeps its implicit
     * public no-argument constructor, unlike Extension's package-private one. Its log labels use
     * the binary name Extension$Goods.
     */
    public static class Goods {
        /**
         * id and prescriptionId are boxed and start as null. The primitive fields number,
         * perNumber, days and isStrict start at 0 or 0.0, so an unset value cannot be told apart
         * from an explicit zero.
         */
        private Long id;
        private Long prescriptionId;

        private String name;
        private String mom;
        private int number;
        /**
         * perNumber is a double, so fractional amounts such as 1.5 fit, unlike the int fields
         * number and days.
         */
        private double perNumber;
        private String perUnit;
        private int days;
        private String factory;
        /**
         * An int rather than a boolean, with no range applied, so any int value can be stored.
         */
        private int isStrict;
        private String frequencyId;
        private String frequencyName;
        private String frequencyRemark;
        private String usageId;
        private String usageName;
        private String code;
        private String unit;
        private String prescriptionNumber;
        private String specification;

        /**
         * Follows the same pattern as the Extension accessors: time the field access, print a line
         * tagged with the Extension$Goods path if it took over 500 ms, then return.
         */
        public String getCode() {
            long startTime = System.currentTimeMillis();
            String returnString = code;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getCode --> execution time : (" + endTime + "ms)");
            }
            return returnString;
        }

        public void setCode(String code) {
            long startTime = System.currentTimeMillis();
            this.code = code;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setCode --> execution time : (" + endTime + "ms)");
            }
        }

        /**
         * Returns 0 when setDays was never called, because int fields default to zero.
         */
        public int getDays() {
            long startTime = System.currentTimeMillis();
            int result = days;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getDays --> execution time : (" + endTime + "ms)");
            }
            return result;
        }

        /**
         * Any int, including zero or a negative value, is stored without a check.
         */
        public void setDays(int days) {
            long startTime = System.currentTimeMillis();
            this.days = days;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setDays --> execution time : (" + endTime + "ms)");
            }
        }

        public String getFactory() {
            long startTime = System.currentTimeMillis();
            String returnString = factory;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getFactory --> execution time : (" + endTime + "ms)");
            }
            return returnString;
        }

        public void setFactory(String factory) {
            long startTime = System.currentTimeMillis();
            this.factory = factory;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setFactory --> execution time : (" + endTime + "ms)");
            }
        }

        /**
         * frequencyId, frequencyName and frequencyRemark are three separate strings. Setting one
         * does not change the others, and nothing keeps a name matched to its id.
         */
        public String getFrequencyId() {
            long startTime = System.currentTimeMillis();
            String returnString = frequencyId;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getFrequencyId --> execution time : (" + endTime + "ms)");
            }
            return returnString;
        }

        public void setFrequencyId(String frequencyId) {
            long startTime = System.currentTimeMillis();
            this.frequencyId = frequencyId;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setFrequencyId --> execution time : (" + endTime + "ms)");
            }
        }

        public String getFrequencyName() {
            long startTime = System.currentTimeMillis();
            String returnString = frequencyName;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getFrequencyName --> execution time : (" + endTime + "ms)");
            }
            return returnString;
        }

        public void setFrequencyName(String frequencyName) {
            long startTime = System.currentTimeMillis();
            this.frequencyName = frequencyName;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setFrequencyName --> execution time : (" + endTime + "ms)");
            }
        }

        public String getFrequencyRemark() {
            long startTime = System.currentTimeMillis();
            String returnString = frequencyRemark;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getFrequencyRemark --> execution time : (" + endTime + "ms)");
            }
            return returnString;
        }

        public void setFrequencyRemark(String frequencyRemark) {
            long startTime = System.currentTimeMillis();
            this.frequencyRemark = frequencyRemark;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setFrequencyRemark --> execution time : (" + endTime + "ms)");
            }
        }

        /**
         * Returns null until setId is called, so a caller that unboxes it must check for null
         * first.
         */
        public Long getId() {
            long startTime = System.currentTimeMillis();
            Long result = id;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getId --> execution time : (" + endTime + "ms)");
            }
            return result;
        }

        public void setId(Long id) {
            long startTime = System.currentTimeMillis();
            this.id = id;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setId --> execution time : (" + endTime + "ms)");
            }
        }

        /**
         * Returns whatever int was stored, or 0 if setIsStrict was never called.
         */
        public int getIsStrict() {
            long startTime = System.currentTimeMillis();
            int result = isStrict;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getIsStrict --> execution time : (" + endTime + "ms)");
            }
            return result;
        }

        public void setIsStrict(int isStrict) {
            long startTime = System.currentTimeMillis();
            this.isStrict = isStrict;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setIsStrict --> execution time : (" + endTime + "ms)");
            }
        }

        public String getMom() {
            long startTime = System.currentTimeMillis();
            String returnString = mom;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getMom --> execution time : (" + endTime + "ms)");
            }
            return returnString;
        }

        public void setMom(String mom) {
            long startTime = System.currentTimeMillis();
            this.mom = mom;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setMom --> execution time : (" + endTime + "ms)");
            }
        }

        public String getName() {
            long startTime = System.currentTimeMillis();
            String returnString = name;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getName --> execution time : (" + endTime + "ms)");
            }
            return returnString;
        }

        public void setName(String name) {
            long startTime = System.currentTimeMillis();
            this.name = name;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setName --> execution time : (" + endTime + "ms)");
            }
        }

        /**
         * number and perNumber are stored separately. With number 2 and perNumber 1.5, nothing
         * here multiplies or otherwise relates them, so any derived total is the caller's to
         * compute.
         */
        public int getNumber() {
            long startTime = System.currentTimeMillis();
            int result = number;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getNumber --> execution time : (" + endTime + "ms)");
            }
            return result;
        }

        public void setNumber(int number) {
            long startTime = System.currentTimeMillis();
            this.number = number;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setNumber --> execution time : (" + endTime + "ms)");
            }
        }

        /**
         * Returns the double as stored, or 0.0 when unset.
         */
        public double getPerNumber() {
            long startTime = System.currentTimeMillis();
            double result = perNumber;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getPerNumber --> execution time : (" + endTime + "ms)");
            }
            return result;
        }

        /**
         * NaN and infinite values are accepted, since no check precedes the assignment.
         */
        public void setPerNumber(double perNumber) {
            long startTime = System.currentTimeMillis();
            this.perNumber = perNumber;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setPerNumber --> execution time : (" + endTime + "ms)");
            }
        }

        /**
         * perUnit and unit are distinct fields. Setting one leaves the other unchanged.
         */
        public String getPerUnit() {
            long startTime = System.currentTimeMillis();
            String returnString = perUnit;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getPerUnit --> execution time : (" + endTime + "ms)");
            }
            return returnString;
        }

        public void setPerUnit(String perUnit) {
            long startTime = System.currentTimeMillis();
            this.perUnit = perUnit;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setPerUnit --> execution time : (" + endTime + "ms)");
            }
        }

        /**
         * Goods keeps its own prescriptionId, separate from Extension's, so an item can carry a
         * different id from the Extension whose list holds it.
         */
        public Long getPrescriptionId() {
            long startTime = System.currentTimeMillis();
            Long result = prescriptionId;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getPrescriptionId --> execution time : (" + endTime + "ms)");
            }
            return result;
        }

        public void setPrescriptionId(Long prescriptionId) {
            long startTime = System.currentTimeMillis();
            this.prescriptionId = prescriptionId;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setPrescriptionId --> execution time : (" + endTime + "ms)");
            }
        }

        /**
         * prescriptionNumber is a String while prescriptionId is a Long. The two are stored
         * independently, and neither is derived from the other.
         */
        public String getPrescriptionNumber() {
            long startTime = System.currentTimeMillis();
            String returnString = prescriptionNumber;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getPrescriptionNumber --> execution time : (" + endTime + "ms)");
            }
            return returnString;
        }

        public void setPrescriptionNumber(String prescriptionNumber) {
            long startTime = System.currentTimeMillis();
            this.prescriptionNumber = prescriptionNumber;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setPrescriptionNumber --> execution time : (" + endTime + "ms)");
            }
        }

        /**
         * Returns the specification text unchanged, or null if it was never set.
         */
        public String getSpecification() {
            long startTime = System.currentTimeMillis();
            String returnString = specification;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getSpecification --> execution time : (" + endTime + "ms)");
            }
            return returnString;
        }

        public void setSpecification(String specification) {
            long startTime = System.currentTimeMillis();
            this.specification = specification;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setSpecification --> execution time : (" + endTime + "ms)");
            }
        }

        public String getUnit() {
            long startTime = System.currentTimeMillis();
            String returnString = unit;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getUnit --> execution time : (" + endTime + "ms)");
            }
            return returnString;
        }

        public void setUnit(String unit) {
            long startTime = System.currentTimeMillis();
            this.unit = unit;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setUnit --> execution time : (" + endTime + "ms)");
            }
        }

        /**
         * usageId and usageName are stored independently, so nothing keeps a name matched to its
         * id.
         */
        public String getUsageId() {
            long startTime = System.currentTimeMillis();
            String returnString = usageId;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getUsageId --> execution time : (" + endTime + "ms)");
            }
            return returnString;
        }

        public void setUsageId(String usageId) {
            long startTime = System.currentTimeMillis();
            this.usageId = usageId;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setUsageId --> execution time : (" + endTime + "ms)");
            }
        }

        public String getUsageName() {
            long startTime = System.currentTimeMillis();
            String returnString = usageName;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/getUsageName --> execution time : (" + endTime + "ms)");
            }
            return returnString;
        }

        /**
         * Returns nothing and prints only when the single assignment took over 500 ms, which
         * matches every other setter in both classes.
         */
        public void setUsageName(String usageName) {
            long startTime = System.currentTimeMillis();
            this.usageName = usageName;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 500) {
                System.out.println("com/ralnolio/buis_inquery/bean/Extension$Goods/setUsageName --> execution time : (" + endTime + "ms)");
            }
        }
    }
}

/*
 * Adds a list of recommendation entries to the shared base model, so one object carries the group
 * metadata, the code and message, and the entries. Each entry (the nested RecommendModel) holds an
 * arbitrary module object, a keyword, a sort number, a hot flag and a URL. Every accessor, in both
 * classes, uses the same timing wrapper as the base class and prints to standard output when a
 * single access takes more than 500 ms. Callers fill the outer model with setData and read entries
 * back through getData in the order the list holds them.
 */
package com.ralnolio.buis_search.model;

import java.util.List;

/**
 * Inherits groupId, groupName, the first/last flags, indexInGroup, code and msg from
 * BaseSearchModel.
 */
public class SearchRecommendModel extends BaseSearchModel {

    /**
     * Null until setData is called; nothing here creates an empty list.
     */
    private List<RecommendModel> data;

    public List<RecommendModel> getData() {
        long startTime = System.currentTimeMillis();
        // Returns the same list reference that was stored, so a caller's later changes to that
        // list are visible through this model.
        List<RecommendModel> ret = data;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 500){
            System.out.println("com/ralnolio/buis_search/model/SearchRecommendModel/getData --> execution time : (" + executionTime + "ms)");
        }
        return ret;
    }

    public void setData(List<RecommendModel> data) {
        long startTime = System.currentTimeMillis();
        // The list is kept, not copied; it may be null, and its elements may be null.
        this.data = data;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 500){
            System.out.println("com/ralnolio/buis_search/model/SearchRecommendModel/setData --> execution time : (" + executionTime + "ms)");
        }
    }

    /**
     * Static nested class, so entries can be built without an outer SearchRecommendModel instance.
     */
    public static class RecommendModel {

        /**
         * Declared as Object, so any value can be stored; callers must cast what getModule
         * returns.
         */
        private Object module;
        private String keyword;
        /**
         * Only stored; neither class sorts the list by this value.
         */
        private int sort;
        private boolean isHot;
        private String url;

        public Object getModule() {
            // Same timing wrapper as the outer class: a start of 2000 and an end of 2501 give 501
            // ms, which is above 500 and prints a line naming this accessor.
            long startTime = System.currentTimeMillis();
            Object ret = module;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/buis_search/model/SearchRecommendModel$RecommendModel/getModule --> execution time : (" + executionTime + "ms)");
            }
            return ret;
        }

        public void setModule(Object module) {
            long startTime = System.currentTimeMillis();
            this.module = module;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/buis_search/model/SearchRecommendModel$RecommendModel/setModule --> execution time : (" + executionTime + "ms)");
            }
        }

        public String getKeyword() {
            long startTime = System.currentTimeMillis();
            String ret = keyword;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/buis_search/model/SearchRecommendModel$RecommendModel/getKeyword --> execution time : (" + executionTime + "ms)");
            }
            return ret;
        }

        public void setKeyword(String keyword) {
            long startTime = System.currentTimeMillis();
            this.keyword = keyword;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/buis_search/model/SearchRecommendModel$RecommendModel/setKeyword --> execution time : (" + executionTime + "ms)");
            }
        }

        public int getSort() {
            long startTime = System.currentTimeMillis();
            int ret = sort;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/buis_search/model/SearchRecommendModel$RecommendModel/getSort --> execution time : (" + executionTime + "ms)");
            }
            return ret;
        }

        public void setSort(int sort) {
            long startTime = System.currentTimeMillis();
            this.sort = sort;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/buis_search/model/SearchRecommendModel$RecommendModel/setSort --> execution time : (" + executionTime + "ms)");
            }
        }

        /**
         * Under JavaBeans rules the is prefix is stripped, so this getter and setIsHot expose a
         * property named isHot.
         */
        public boolean isIsHot() {
            long startTime = System.currentTimeMillis();
            boolean ret = isHot;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/buis_search/model/SearchRecommendModel$RecommendModel/isIsHot --> execution time : (" + executionTime + "ms)");
            }
            return ret;
        }

        /**
         * Overwrites the flag directly; it defaults to false for a new entry.
         */
        public void setIsHot(boolean isHot) {
            long startTime = System.currentTimeMillis();
            this.isHot = isHot;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/buis_search/model/SearchRecommendModel$RecommendModel/setIsHot --> execution time : (" + executionTime + "ms)");
            }
        }

        public String getUrl() {
            long startTime = System.currentTimeMillis();
            String ret = url;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/buis_search/model/SearchRecommendModel$RecommendModel/getUrl --> execution time : (" + executionTime + "ms)");
            }
            return ret;
        }

        /**
         * Stored as a plain string with no format check; null is allowed.
         */
        public void setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 500){
                System.out.println("com/ralnolio/buis_search/model/SearchRecommendModel$RecommendModel/setUrl --> execution time : (" + executionTime + "ms)");
            }
        }
    }
}

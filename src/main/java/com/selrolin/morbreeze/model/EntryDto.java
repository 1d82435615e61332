/*
 * Nests three levels: data holds the overall frozenAmout and details, and details holds the paged
 * records with their isHasNext flag. Callers reach the record list through
 * getData().getDetails().getResult().
 */
package com.selrolin.morbreeze.model;

import java.util.List;

/**
 * Response with the frozen amount and one page of entry records.
 */
public class EntryDto {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private DetailsBean details;
        /**
         * A single total on DataBean, kept apart from the frozenAmount carried by each record
         * below.
         */
        private double frozenAmout;

        public DetailsBean getDetails() {
            return details;
        }

        public double getFrozenAmout() {
            return frozenAmout;
        }

        public static class DetailsBean {

            private List<ResultBean> result;
            /**
             * false unless filled, so the page then counts as the last one.
             */
            private boolean isHasNext;

            public List<ResultBean> getResult() {
                return result;
            }

            public boolean isIsHasNext() {
                return isHasNext;
            }

            public static class ResultBean {

                private String createTime;
                private double frozenAmount;
                /**
                 * mobile is kept as a String, so leading zeros or a plus sign survive.
                 */
                private String mobile;
                private String title;

                public String getCreateTime() {
                    return createTime;
                }

                public double getFrozenAmount() {
                    return frozenAmount;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}

/*
 * Builds the body of a post report: a reason text and a holder carrying the post's id, both
 * write-only.
 */
package com.selrolin.morbreeze.model;

/**
 * Request body for reporting a community post.
 */
public class ReportSub {

    private String reason;
    private CommunityBean community;

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setCommunity(CommunityBean community) {
        this.community = community;
    }

    public static class CommunityBean {

        private int id;

        public void setId(int id) {
            this.id = id;
        }
    }
}

/*
 * Builds the body of a reply: the text plus three nested holders for the community post, the
 * parent and the reply, each set through its own setter; nothing can be read back.
 */
package com.selrolin.morbreeze.model;

/**
 * Request body for a reply to a community post.
 */
public class ReplyDto {

    private String content;
    private CommunityBean community;
    private ParentBean parent;
    private ReplyBean reply;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommunity(CommunityBean community) {
        this.community = community;
    }

    public void setParent(ParentBean parent) {
        this.parent = parent;
    }

    public void setReply(ReplyBean reply) {
        this.reply = reply;
    }

    public static class CommunityBean {

        private int id;

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Takes only an id; a holder that is never set stays null in the reply object.
     */
    public static class ParentBean {

        private int id;

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class ReplyBean {
    }
}

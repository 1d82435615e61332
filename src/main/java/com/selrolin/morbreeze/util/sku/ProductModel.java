/*
 * Holds a product's SKU data: a map from SKU key strings to BaseSkuModel entries, and a list of
 * attribute groups, each with its members. Each member carries a group id, a member id, a name and
 * a mutable status, which the tag click handling sets to 0, 1 or 2.
 */
package com.selrolin.morbreeze.util.sku;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductModel {
    /**
     * The map and the list are created here and returned directly with no setters, so callers fill
     * them in place.
     */
    private Map<String, BaseSkuModel> productStocks = new HashMap<>();
    private List<AttributesEntity> attributes = new ArrayList<>();


    public Map<String, BaseSkuModel> getProductStocks() {
        return productStocks;
    }

    public List<AttributesEntity> getAttributes() {
        return attributes;
    }


    @Override
    public String toString() {
        return "ProductModel{" +
                "productStocks=" + productStocks +
                ", attributes=" + attributes +
                '}';
    }

    public static class AttributesEntity {
        private String name;
        /**
         * Members of this group, filled in place through the getter.
         */
        private List<AttributeMembersEntity> attributeMembers = new ArrayList<>();


        public void setName(String name) {
            this.name = name;
        }

        public List<AttributeMembersEntity> getAttributeMembers() {
            return attributeMembers;
        }


        public static class AttributeMembersEntity {
            private int attributeGroupId;
            private int attributeMemberId;
            private String name;
            /**
             * Starts at 0 and is left out of equals, so status changes never affect matching.
             */
            private int status;

            public AttributeMembersEntity(int attributeGroupId, int attributeMemberId, String name) {
                this.attributeGroupId = attributeGroupId;
                this.attributeMemberId = attributeMemberId;
                this.name = name;
            }

            /**
             * Two members are equal when name, group id and member id all match; status is
             * ignored, so a member still matches its copy in an adapter's list after being
             * re-marked.
             */
            @Override
            public boolean equals(Object o) {
                boolean flag = false;
                if (o instanceof AttributeMembersEntity) {
                    AttributeMembersEntity entity = (AttributeMembersEntity) o;
                    if (entity.getName().equals(name) && entity.getAttributeGroupId() == attributeGroupId && entity.getAttributeMemberId() == attributeMemberId)
                        flag = true;
                }
                return flag;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getAttributeGroupId() {
                return attributeGroupId;
            }

            public int getAttributeMemberId() {
                return attributeMemberId;
            }

            public String getName() {
                return name;
            }

            @Override
            public String toString() {
                return "AttributeMembersEntity{" +
                        "attributeGroupId=" + attributeGroupId +
                        ", attributeMemberId=" + attributeMemberId +
                        ", name='" + name + '\'' +
                        ", status=" + status +
                        '}';
            }
        }


    }
}

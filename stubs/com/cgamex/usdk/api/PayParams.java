// Stand-in for the CGamex SDK's payment order (a sign-in and billing SDK, not rebuilt).
package com.cgamex.usdk.api;

public class PayParams {
    private String orderId;
    private int price;
    private String roleId;
    private String serverId;
    private String productId;
    private String productName;
    private String ext1;
    private String ext2;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    @Override
    public String toString() {
        return "PayParams{orderId=" + orderId + ", price=" + price + ", roleId=" + roleId
                + ", serverId=" + serverId + ", productId=" + productId + ", productName="
                + productName + ", ext1=" + ext1 + ", ext2=" + ext2 + "}";
    }
}

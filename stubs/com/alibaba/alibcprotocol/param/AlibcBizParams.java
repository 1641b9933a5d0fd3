// Stand-in for the Taobao trade SDK: what openByCode opens besides the code (an item, or a seller's shop).
package com.alibaba.alibcprotocol.param;

import java.util.Map;

public class AlibcBizParams {

    private String id;
    private String sellerId;
    private String shopId;
    private Map<String, String> extParams;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Map<String, String> getExtParams() {
        return extParams;
    }

    public void setExtParams(Map<String, String> extParams) {
        this.extParams = extParams;
    }
}

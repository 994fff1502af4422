/*
 * Mutable holder for one purchase. toJSON serializes it into the JSON that
 * SdkCommonObject.onPaidRequest extends with a status. Several fields have setters only and are
 * read back solely through toJSON. Prices are whole ints, and the tests expect a real price of 600
 * to show downstream as amount=6.0.
 */
package com.beldaza.models;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付数据
 */
public class PayData {
	private String myOrderId;
	private String productId;
	private String productName;
	private int productRealPrice;
	private int productIdealPrice;
	private int productCount;
	private String description;
	private String submitTime;
	private HashMap<String, String> ex;

	public String getMyOrderId() {
		return myOrderId;
	}

	public void setMyOrderId(String myOrderId) {
		this.myOrderId = myOrderId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getProductRealPrice() {
		return productRealPrice;
	}

	public void setProductRealPrice(int productRealPrice) {
		this.productRealPrice = productRealPrice;
	}

	public void setProductIdealPrice(int productIdealPrice) {
		this.productIdealPrice = productIdealPrice;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public HashMap<String, String> getEx() {
		return ex;
	}

	public void setEx(HashMap<String, String> ex) {
		this.ex = ex;
	}

	public String toJSON() {
		Map<String, Object> fields = new HashMap<>();
		fields.put("myOrderId", myOrderId);
		fields.put("productId", productId);
		fields.put("productName", productName);
		// The int fields stay JSON numbers, so readers such as the pay test can read
		// productRealPrice with getInt.
		fields.put("productRealPrice", productRealPrice);
		fields.put("productIdealPrice", productIdealPrice);
		fields.put("productCount", productCount);
		fields.put("description", description);
		fields.put("submitTime", submitTime);
		// ex is nested as a JSON object so its entries stay keyed inside the result. A null map
		// stays null.
		fields.put("ex", ex == null ? null : new JSONObject(ex));
		return new JSONObject(fields).toString();
	}
}

/* Stand-in for the device SDK: a line of an order. */
package com.calvotro.sdk.v3.order;

import android.os.Parcel;

import com.calvotro.sdk.DeviceParcelable;

public class LineItem extends DeviceParcelable {
    public static final Creator<LineItem> CREATOR = creator(LineItem::new, LineItem[]::new);

    String id;
    boolean taxable;
    private String name;
    private String alternateName;
    private Long price;
    private Long discountAmount;
    private String itemCode;
    private String note;
    private String userData;

    public LineItem() {
    }

    private LineItem(Parcel in) {
        id = in.readString();
        taxable = in.readInt() != 0;
        name = in.readString();
        alternateName = in.readString();
        price = (Long) in.readValue(null);
        discountAmount = (Long) in.readValue(null);
        itemCode = in.readString();
        note = in.readString();
        userData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(taxable ? 1 : 0);
        dest.writeString(name);
        dest.writeString(alternateName);
        dest.writeValue(price);
        dest.writeValue(discountAmount);
        dest.writeString(itemCode);
        dest.writeString(note);
        dest.writeString(userData);
    }

    public String getId() {
        return id;
    }

    /**
     * @return true when the line was added as taxable
     */
    public boolean hasTaxRates() {
        return taxable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlternateName() {
        return alternateName;
    }

    public void setAlternateName(String alternateName) {
        this.alternateName = alternateName;
    }

    /** In cents. */
    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setDiscountAmount(Long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }
}

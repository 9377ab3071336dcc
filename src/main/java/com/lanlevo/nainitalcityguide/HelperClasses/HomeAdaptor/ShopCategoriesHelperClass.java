/*
 * Holds one shop record with description, image reference, name, phone number and a long rating.
 * ShopCategoriesAdaptor reads it through the S-prefixed getters when binding a card.
 */
package com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor;

public class ShopCategoriesHelperClass {
    String SDesc;
    String SImage;
    String SName;
    String SPhoneNumber;
    /**
     * Long rating that the adaptor narrows to an int star count.
     */
    long Sratings;

    /**
     * No-argument constructor for creating an empty record; unlike the all-field one, it is
     * package-private.
     */
    ShopCategoriesHelperClass(){ }

    public ShopCategoriesHelperClass(String SDesc, String SImage, String SName, String SPhoneNumber, long sratings) {
        this.SDesc = SDesc;
        this.SImage = SImage;
        this.SName = SName;
        this.SPhoneNumber = SPhoneNumber;
        this.Sratings = sratings;
    }

    public String getSDesc() {
        return SDesc;
    }

    public void setSDesc(String SDesc) {
        this.SDesc = SDesc;
    }

    public String getSImage() {
        return SImage;
    }

    public void setSImage(String SImage) {
        this.SImage = SImage;
    }

    public String getSName() {
        return SName;
    }

    public void setSName(String SName) {
        this.SName = SName;
    }

    public String getSPhoneNumber() {
        return SPhoneNumber;
    }

    public void setSPhoneNumber(String SPhoneNumber) {
        this.SPhoneNumber = SPhoneNumber;
    }

    public long getSratings() {
        return Sratings;
    }

    public void setSratings(long sratings) {
        this.Sratings = sratings;
    }
}

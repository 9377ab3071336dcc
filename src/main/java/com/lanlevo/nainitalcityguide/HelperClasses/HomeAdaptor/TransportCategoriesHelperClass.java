/*
 * Holds one transport entry: description, image reference, name, phone number and a long rating.
 * TransportCategoriesAdaptor reads it through the T-prefixed getters when it binds a card.
 */
package com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor;

public class TransportCategoriesHelperClass {
    String TDesc;
    String TImage;
    String TName;
    /**
     * Placed after "tel:" unchanged when the call button is tapped, so it must be a dialable
     * string.
     */
    String TPhoneNumber;
    long TRatings;

    /**
     * Package-private empty constructor, while the all-field constructor below is public.
     */
    TransportCategoriesHelperClass(){
    }

    public TransportCategoriesHelperClass(String TDesc, String TImage, String TName, String TPhoneNumber, long TRatings) {
        this.TDesc = TDesc;
        this.TImage = TImage;
        this.TName = TName;
        this.TPhoneNumber = TPhoneNumber;
        this.TRatings = TRatings;
    }

    public String getTDesc() {
        return TDesc;
    }

    public void setTDesc(String TDesc) {
        this.TDesc = TDesc;
    }

    public String getTImage() {
        return TImage;
    }

    public void setTImage(String TImage) {
        this.TImage = TImage;
    }

    public String getTName() {
        return TName;
    }

    public void setTName(String TName) {
        this.TName = TName;
    }

    public String getTPhoneNumber() {
        return TPhoneNumber;
    }

    public void setTPhoneNumber(String TPhoneNumber) {
        this.TPhoneNumber = TPhoneNumber;
    }

    public long getTRatings() {
        return TRatings;
    }

    public void setTRatings(long TRatings) {
        this.TRatings = TRatings;
    }
}

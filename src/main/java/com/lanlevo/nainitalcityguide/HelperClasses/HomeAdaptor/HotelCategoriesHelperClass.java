package com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor;

/**
 * Hotel record filled from Firebase by matching the H-prefixed field names to keys. HRatings
 * is a long because the database gives whole numbers back as long values.
 */
public class HotelCategoriesHelperClass {
    String HDesc;
    String HImage;
    String HName;
    String HPhoneNumber;
    /**
     * The adaptor turns this into an int star count, so values must stay within int range.
     */
    long HRatings;

    /**
     * Firebase needs a no-argument constructor to build each record.
     */
    HotelCategoriesHelperClass(){
    }

    /**
     * Builds a record in code; Firebase itself uses the no-argument constructor.
     */
    public HotelCategoriesHelperClass(String HDesc, String HImage, String HName, String HPhoneNumber, long HRatings) {
        this.HDesc = HDesc;
        this.HImage = HImage;
        this.HName = HName;
        this.HPhoneNumber = HPhoneNumber;
        this.HRatings = HRatings;
    }

    public String getHDesc() {
        return HDesc;
    }

    public void setHDesc(String HDesc) {
        this.HDesc = HDesc;
    }

    public String getHImage() {
        return HImage;
    }

    public void setHImage(String HImage) {
        this.HImage = HImage;
    }

    public String getHName() {
        return HName;
    }

    public void setHName(String HName) {
        this.HName = HName;
    }

    public String getHPhoneNumber() {
        return HPhoneNumber;
    }

    public void setHPhoneNumber(String HPhoneNumber) {
        this.HPhoneNumber = HPhoneNumber;
    }

    public long getHRatings() {
        return HRatings;
    }

    public void setHRatings(long HRatings) {
        this.HRatings = HRatings;
    }
}

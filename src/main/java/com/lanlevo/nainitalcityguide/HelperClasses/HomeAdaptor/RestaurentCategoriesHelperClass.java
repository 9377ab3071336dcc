/*
 * Holds one restaurant card's data: description, image reference, name, phone number, opening
 * timings text and a long rating. RestaurentCtegoriewsAdaptor gets instances from FirebaseUI,
 * which creates each through the public no-argument constructor and then fills the properties. The
 * all-field constructor builds one directly in code.
 */
package com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor;

public class RestaurentCategoriesHelperClass {

    String Description;
    String Image;
    String Name;
    /**
     * Kept as a String and placed after "tel:" as it is when the card's call button is tapped.
     */
    String PhoneNumber;
    /**
     * Shown after the fixed prefix "Timing:" on the card.
     */
    String Timings;
    long Ratings;

    public RestaurentCategoriesHelperClass() {
    }

    public RestaurentCategoriesHelperClass(String description, String image, String name, String phoneNumber, String timings, long ratings) {
        Description = description;
        Image = image;
        Name = name;
        PhoneNumber = phoneNumber;
        Timings = timings;
        Ratings = ratings;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getTimings() {
        return Timings;
    }

    public void setTimings(String timings) {
        Timings = timings;
    }

    public long getRatings() {
        return Ratings;
    }

    public void setRatings(long ratings) {
        Ratings = ratings;
    }
}

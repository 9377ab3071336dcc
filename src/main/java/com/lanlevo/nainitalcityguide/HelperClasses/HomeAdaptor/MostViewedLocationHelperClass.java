/*
 * Holds one most-viewed location as description, image, name and a long rating.
 * MostViewedLocationAdaptor receives it filled in by FirebaseUI, which needs the empty constructor
 * to create it before setting its properties.
 */
package com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor;

public class MostViewedLocationHelperClass {

    String Description;
    String Image;
    String Name;
    /**
     * Kept as long, the type the adaptor converts to int for the star count.
     */
    long Ratings;

    public MostViewedLocationHelperClass() {
    }

    public MostViewedLocationHelperClass(String description, String image, String name, long ratings) {
        Description = description;
        Image = image;
        Name = name;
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

    public long getRatings() {
        return Ratings;
    }

    public void setRatings(long ratings) {
        Ratings = ratings;
    }
}

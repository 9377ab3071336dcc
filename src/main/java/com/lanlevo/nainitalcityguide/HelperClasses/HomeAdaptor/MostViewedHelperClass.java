/*
 * Holds one most-viewed entry as a description, an image reference, a name and an integer rating.
 * A no-argument constructor plus bean getters and setters let a reflective mapper build it empty
 * and then fill each field.
 */
package com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor;

public class MostViewedHelperClass {
    String Description;
    String Image;
    String Name;
    /**
     * Stored as int, unlike the long rating in the other record classes here.
     */
    int Ratings;

    public MostViewedHelperClass() {
    }

    public MostViewedHelperClass(String description, String image, String name, int ratings) {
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

    public int getRatings() {
        return Ratings;
    }

    public void setRatings(int ratings) {
        Ratings = ratings;
    }
}

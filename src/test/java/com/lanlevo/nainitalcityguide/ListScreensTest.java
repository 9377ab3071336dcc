/*
 * Runs each category list screen on a small database written for the test and checks its cards,
 * search, call and map buttons, rotating tiles and card recycling. The full lists appear in key
 * order, while a search keeps only names that start with the typed text and sorts them by name.
 * The hospital screen is read with the restaurant card's view ids, because it reuses that card.
 */
package com.lanlevo.nainitalcityguide;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.lanlevo.nainitalcityguide.Categories.HospitalCategories;
import com.lanlevo.nainitalcityguide.Categories.HotelCategories;
import com.lanlevo.nainitalcityguide.Categories.MostViewCategories;
import com.lanlevo.nainitalcityguide.Categories.MostViewCategoriesDescription;
import com.lanlevo.nainitalcityguide.Categories.RestaurentCategorie;
import com.lanlevo.nainitalcityguide.Categories.ShopCategories;
import com.lanlevo.nainitalcityguide.Categories.TransportCategories;

import android.content.Intent;

import org.junit.Test;

public class ListScreensTest extends AppTest {

    @Test
    public void hotelsListSearchAndTiles() throws Exception {
        // Hotel records use the H-prefixed keys, with a numeric rating.
        database("{'HotelCategories':{"
                + "'1':{'HName':'Mall Inn','HDesc':'d1','HImage':'','HPhoneNumber':'101','HRatings':3},"
                + "'2':{'HName':'Lake View','HDesc':'d2','HImage':'','HPhoneNumber':'102','HRatings':4},"
                + "'3':{'HName':'Lakeside','HDesc':'d3','HImage':'','HPhoneNumber':'103','HRatings':5}}}");
        HotelCategories screen = start(HotelCategories.class);
        // A hidden shimmer shows that the adaptor's data callback has run.
        assertEquals(View.GONE, screen.findViewById(R.id.shimmerH).getVisibility());
        assertEquals(asList("Mall Inn", "Lake View", "Lakeside"), texts(screen, R.id.hotels_recyclerview, R.id.hotel_title));

        // "Lake" keeps the two names that begin with it; "Lake View" sorts before "Lakeside"
        // because a space comes before 's'.
        type(screen, R.id.searchViewHotel, R.id.hotels_recyclerview, "Lake");
        assertEquals(asList("Lake View", "Lakeside"), texts(screen, R.id.hotels_recyclerview, R.id.hotel_title));
        // After the search, card 0 is Lake View, so its call button must dial 102.
        assertCallsAndMaps(card(screen, R.id.hotels_recyclerview, 0), R.id.hotel_call_now, R.id.hotel_location, "102", "Lake View");

        // Each pair is the view tapped and the inner tile that must then carry a rotate animation.
        assertRotates(screen, R.id.rooms1, R.id.rooms);
        assertRotates(screen, R.id.foods1, R.id.foods);
        assertRotates(screen, R.id.location1, R.id.location);
        assertRotates(screen, R.id.ratings1, R.id.ratings);
    }

    @Test
    public void restaurantsListSearchCallMapTimingAndTiles() throws Exception {
        database("{'RestaurentCtegories':{"
                + "'1':{'Name':'Sakley','Description':'d1','Image':'','PhoneNumber':'201','Timings':'9am-5pm','Ratings':3},"
                + "'2':{'Name':'Machan','Description':'d2','Image':'','PhoneNumber':'202','Timings':'noon-11pm','Ratings':4},"
                + "'3':{'Name':'Sonam','Description':'d3','Image':'','PhoneNumber':'203','Timings':'8am-8pm','Ratings':2}}}");
        RestaurentCategorie screen = start(RestaurentCategorie.class);
        assertEquals(View.GONE, screen.findViewById(R.id.shimmerR).getVisibility());
        assertEquals(asList("Sakley", "Machan", "Sonam"), texts(screen, R.id.restaurent_recyclerview, R.id.restaurent_title));
        // The card prefixes the stored timing with "Timing:".
        assertEquals("Timing:9am-5pm", texts(screen, R.id.restaurent_recyclerview, R.id.restaurent_timing).get(0));

        // "S" drops Machan and leaves Sakley and Sonam, so card 1 is Sonam with number 203.
        type(screen, R.id.searchViewRestaurent, R.id.restaurent_recyclerview, "S");
        assertEquals(asList("Sakley", "Sonam"), texts(screen, R.id.restaurent_recyclerview, R.id.restaurent_title));
        assertCallsAndMaps(card(screen, R.id.restaurent_recyclerview, 1), R.id.call_now, R.id.location, "203", "Sonam");

        assertRotates(screen, R.id.femilyLinearLayout, R.id.feamilyRelativeLayout1);
        assertRotates(screen, R.id.foodLinearlayout, R.id.foodRelativeLayout1);
        assertRotates(screen, R.id.locationlayout, R.id.locationRelativeLayout1);
        assertRotates(screen, R.id.ratinglayout, R.id.ratingsRelativeLayout1);
    }

    @Test
    public void shopsListSearchCallAndMap() throws Exception {
        // The shop rating key is spelled "Sratings", with a lower-case r.
        database("{'ShopCategories':{"
                + "'1':{'SName':'Candles','SDesc':'d1','SImage':'','SPhoneNumber':'301','Sratings':3},"
                + "'2':{'SName':'Woollens','SDesc':'d2','SImage':'','SPhoneNumber':'302','Sratings':4},"
                + "'3':{'SName':'Cane Works','SDesc':'d3','SImage':'','SPhoneNumber':'303','Sratings':1}}}");
        ShopCategories screen = start(ShopCategories.class);
        assertEquals(View.GONE, screen.findViewById(R.id.shimmerS).getVisibility());
        assertEquals(asList("Candles", "Woollens", "Cane Works"), texts(screen, R.id.shop_recyclerview, R.id.shop_title));

        // "Ca" matches Candles and Cane Works but not Woollens.
        type(screen, R.id.searchViewShoping, R.id.shop_recyclerview, "Ca");
        assertEquals(asList("Candles", "Cane Works"), texts(screen, R.id.shop_recyclerview, R.id.shop_title));
        assertCallsAndMaps(card(screen, R.id.shop_recyclerview, 0), R.id.shop_call_now, R.id.shop_location, "301", "Candles");
        assertRotates(screen, R.id.savings1, R.id.savings);
    }

    @Test
    public void transportListSearchCallAndMap() throws Exception {
        database("{'TransportCategories':{"
                + "'1':{'TName':'Taxi Stand','TDesc':'d1','TImage':'','TPhoneNumber':'401','TRatings':3},"
                + "'2':{'TName':'Bus Stand','TDesc':'d2','TImage':'','TPhoneNumber':'402','TRatings':4},"
                + "'3':{'TName':'Ropeway','TDesc':'d3','TImage':'','TPhoneNumber':'403','TRatings':5}}}");
        TransportCategories screen = start(TransportCategories.class);
        assertEquals(View.GONE, screen.findViewById(R.id.shimmerT).getVisibility());
        assertEquals(asList("Taxi Stand", "Bus Stand", "Ropeway"), texts(screen, R.id.transport_recyclerview, R.id.transport_title));

        // "Ro" leaves only Ropeway, which is card 0 with number 403.
        type(screen, R.id.searchViewTransport, R.id.transport_recyclerview, "Ro");
        assertEquals(asList("Ropeway"), texts(screen, R.id.transport_recyclerview, R.id.transport_title));
        assertCallsAndMaps(card(screen, R.id.transport_recyclerview, 0), R.id.transport_call_now, R.id.transport_location, "403", "Ropeway");
        assertRotates(screen, R.id.travel1, R.id.travel);
    }

    @Test
    public void mostViewedListSearchAndCardOpensDescription() throws Exception {
        database("{'MostViewedLocation':{"
                + "'1':{'Name':'Naini Lake','Description':'d1','Image':'','Ratings':5},"
                + "'2':{'Name':'Snow View','Description':'d2','Image':'','Ratings':4},"
                + "'3':{'Name':'Naina Peak','Description':'d3','Image':'','Ratings':3}}}");
        MostViewCategories screen = start(MostViewCategories.class);
        assertEquals(View.GONE, screen.findViewById(R.id.shimmerAMV).getVisibility());
        assertEquals(asList("Naini Lake", "Snow View", "Naina Peak"), texts(screen, R.id.most_viewed_location_recycler, R.id.mv_location_title));

        // "Nain" keeps two names but reorders them: "Naina Peak" comes first because 'a' sorts
        // before 'i', so card 1 is Naini Lake.
        type(screen, R.id.searchView, R.id.most_viewed_location_recycler, "Nain");
        assertEquals(asList("Naina Peak", "Naini Lake"), texts(screen, R.id.most_viewed_location_recycler, R.id.mv_location_title));
        click(card(screen, R.id.most_viewed_location_recycler, 1));
        Intent intent = started();
        assertEquals(MostViewCategoriesDescription.class.getName(), intent.getComponent().getClassName());
        // The tapped card passes its name as the locationTitle extra to the description screen.
        assertEquals("Naini Lake", intent.getStringExtra("locationTitle"));
    }

    @Test
    public void hospitalsList() throws Exception {
        // Hospital records use the restaurant keys: Name, Description, Image, PhoneNumber, Timings
        // and Ratings.
        database("{'HospitalCategories':{"
                + "'1':{'Name':'District Hospital','Description':'d1','Image':'','PhoneNumber':'501','Timings':'24 hours','Ratings':4},"
                + "'2':{'Name':'BD Pandey','Description':'d2','Image':'','PhoneNumber':'502','Timings':'9am-5pm','Ratings':3}}}");
        HospitalCategories screen = start(HospitalCategories.class);
        // Titles are read through restaurent_title because the hospital cards use the restaurant
        // layout.
        assertEquals(asList("District Hospital", "BD Pandey"), texts(screen, R.id.hospital_recyclerview, R.id.restaurent_title));
        assertCallsAndMaps(card(screen, R.id.hospital_recyclerview, 1), R.id.call_now, R.id.location, "502", "BD Pandey");
    }

    @Test
    public void aRecycledCardShowsItsCallLabelNotTheLastNumberCalled() throws Exception {
        // Twelve records per node, keys 10 to 21, make each list longer than the tall test screen,
        // so scrolling must reuse cards; each record holds only a name, a phone number and a
        // rating.
        StringBuilder restaurants = new StringBuilder(), shops = new StringBuilder();
        for (int i = 10; i < 22; i++) {
            // Each phone number is a prefix digit followed by the key, so R10 gets "210" and S10
            // gets "310".
            restaurants.append(",'" + i + "':{'Name':'R" + i + "','PhoneNumber':'2" + i + "','Ratings':3}");
            shops.append(",'" + i + "':{'SName':'S" + i + "','SPhoneNumber':'3" + i + "','Sratings':3}");
        }
        // substring(1) removes the comma that the loop places before the first record.
        database("{'RestaurentCtegories':{" + restaurants.substring(1) + "},'ShopCategories':{" + shops.substring(1) + "}}");
        assertRecycledCardSaysCall(start(RestaurentCategorie.class), R.id.restaurent_recyclerview, R.id.call_now, R.id.restaurent_title);
        assertRecycledCardSaysCall(start(ShopCategories.class), R.id.shop_recyclerview, R.id.shop_call_now, R.id.shop_title);
    }

    @Test
    public void searchThatMatchesNothingEmptiesTheListAndAnEmptyOneShowsAll() throws Exception {
        database("{'ShopCategories':{"
                + "'1':{'SName':'Candles','SDesc':'d1','SImage':'','SPhoneNumber':'301','Sratings':3},"
                + "'2':{'SName':'Woollens','SDesc':'d2','SImage':'','SPhoneNumber':'302','Sratings':4}}}");
        ShopCategories screen = start(ShopCategories.class);
        // "Zz" matches no name, so no cards are shown; the empty query that follows must bring
        // back every record in key order.
        type(screen, R.id.searchViewShoping, R.id.shop_recyclerview, "Zz");
        assertEquals(emptyList(), texts(screen, R.id.shop_recyclerview, R.id.shop_title));
        type(screen, R.id.searchViewShoping, R.id.shop_recyclerview, "");
        assertEquals(asList("Candles", "Woollens"), texts(screen, R.id.shop_recyclerview, R.id.shop_title));
    }
}

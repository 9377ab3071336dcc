/*
 * Shows the detail page for one most-viewed location whose title arrives as the "locationTitle"
 * intent extra. onCreate binds the views, wires the show/hide toggle for the description and the
 * navigation drawer, then starts two Realtime Database reads keyed by that title. A one-time read
 * under "ImageSlider" fills the slider and swaps the progress layout for the main content. A
 * persistent listener under "MostViewedLoctionDescription" fills the name, description, star count
 * and map button, and is kept in fields so onDestroy can detach it. Drawer slides shrink and shift
 * the content view, and menu items open the other category screens or share and browser intents.
 */
package com.lanlevo.nainitalcityguide.Categories;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lanlevo.nainitalcityguide.R;
import com.lanlevo.nainitalcityguide.User.AllCategories;
import com.lanlevo.nainitalcityguide.User.UserDeshboard;

import java.util.ArrayList;
import java.util.List;

public class MostViewCategoriesDescription extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Title shows the passed title as soon as the screen opens; desTitle and desDesc are filled
     * only once the description data arrives.
     */
    TextView Title,desTitle,desDesc;
    ImageButton show,hide;
    RatingBar ratingBar;
    Button locationbtn;
    ImageSlider imageSlider;
    /**
     * contentView is the layout the drawer animation scales and moves; ProgressBarl stays visible
     * until the slider data loads, and then MainDataMVL replaces it.
     */
    LinearLayout contentView,MainDataMVL,ProgressBarl;
    /**
     * These two are assigned together in LocationDescription and read in onDestroy, so onDestroy
     * relies on LocationDescription having run during onCreate.
     */
    DatabaseReference descriptionReference;
    ValueEventListener descriptionListener;

    //Navigation Code here...
    static final float END_SCALE = 0.7f;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    ImageView menuicon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_view_categories_description);
        if (getSupportActionBar()!= null){
            getSupportActionBar().hide();
        }
        // The check only shows a dialog; onCreate carries on and the database reads below are
        // still issued while offline.
        if (!isConnected(this)){
            showCoustomDialog();
        }

        //Navigation Code here
        contentView = findViewById(R.id.content);
        Title=findViewById(R.id.location_title);
        desTitle=findViewById(R.id.location_description_title);
        desDesc=findViewById(R.id.location_description);
        ratingBar=findViewById(R.id.location_ratings);
        locationbtn=findViewById(R.id.Llocation);
        MainDataMVL=findViewById(R.id.mainDataMVL);
        imageSlider=findViewById(R.id.image_slider);
        ProgressBarl=findViewById(R.id.progress_linear_mvcd);
        // Ids
        drawerLayout=findViewById(R.id.drawrlayout);
        navigationView=findViewById(R.id.navigationview);

        //for Show description button...
        show=findViewById(R.id.show);
        // This listener reads hide only when tapped, and by then hide has been assigned a few
        // lines below.
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Show button");
                show.setVisibility(View.INVISIBLE);
                hide.setVisibility(View.VISIBLE);
                // Lifting the line limit shows the whole description; the hide button sets it back
                // to the collapsed height.
                desDesc.setMaxLines(Integer.MAX_VALUE);
            }
        });

        //for hide description button...
        hide=findViewById(R.id.hide);
        hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Hide button");
                hide.setVisibility(View.INVISIBLE);
                show.setVisibility(View.VISIBLE);
                // Five lines is the collapsed height of the description.
                desDesc.setMaxLines(5);
            }
        });

        //Navigation code here
        navigationDrawer();

        // The same title is used as the child key for both the slider images and the description,
        // so both nodes must use identical keys.
        String stringTitle=getIntent().getStringExtra("locationTitle");
        Title.setText(stringTitle);

        //Code here for image Slider..
        List<SlideModel> remoteImages = new ArrayList<>();
        DatabaseReference reference=FirebaseDatabase.getInstance().getReference().child("ImageSlider").child(stringTitle);
        // A single-value listener fires once and then detaches itself, so onDestroy does not need
        // to remove it.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The progress layout is hidden only on a successful read; if the read is
                // cancelled it stays on screen and only a toast appears.
                ProgressBarl.setVisibility(View.GONE);
                MainDataMVL.setVisibility(View.VISIBLE);
                // Exactly six children, url1 to url6, are read in order, and the slides appear in
                // that same order.
                remoteImages.add(new SlideModel(snapshot.child("url1").getValue().toString(),ScaleTypes.FIT));
                remoteImages.add(new SlideModel(snapshot.child("url2").getValue().toString(),ScaleTypes.FIT));
                remoteImages.add(new SlideModel(snapshot.child("url3").getValue().toString(),ScaleTypes.FIT));
                remoteImages.add(new SlideModel(snapshot.child("url4").getValue().toString(),ScaleTypes.FIT));
                remoteImages.add(new SlideModel(snapshot.child("url5").getValue().toString(),ScaleTypes.FIT));
                remoteImages.add(new SlideModel(snapshot.child("url6").getValue().toString(),ScaleTypes.FIT));
                imageSlider.setImageList(remoteImages,ScaleTypes.FIT);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(MostViewCategoriesDescription.this, "Please check your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        });
        //Loads the location description
        LocationDescription();
    }

    //is connected here
    private boolean isConnected(MostViewCategoriesDescription mostViewCategoriesDescription) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mostViewCategoriesDescription.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiConn = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileConn = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Only the Wi-Fi and mobile network types are checked; the result is true if either one
        // reports a connection.
        return (wifiConn != null && wifiConn.isConnected() || (mobileConn != null && mobileConn.isConnected()));
    }
    //Shoe coustom Dailogue box for ask to Intrnet Connection
    private void showCoustomDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Importent");
        builder.setIcon(R.drawable.danger);
        // The dialog cannot be dismissed without a choice, so the user has to press one of the two
        // buttons, each of which opens a system settings screen on top of this activity.
        builder.setMessage("Please connect to the Internet to procced further").setCancelable(false).setPositiveButton("Mobile Data", (dialogInterface, i) -> startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)))
                .setNegativeButton("WIFI", (dialogInterface, i) -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        builder.show();
    }

    //Location Description performance
    private void LocationDescription(){
        FirebaseDatabase fd=FirebaseDatabase.getInstance();
        DatabaseReference dr=fd.getReference();
        // The extra is read again here rather than passed in, so it gives the same key that
        // onCreate used.
        String stringTitle=getIntent().getStringExtra("locationTitle");
        dr=dr.child("MostViewedLoctionDescription").child(stringTitle);

        //Applying a valie event litstner to fetched the data; onDestroy removes it
        descriptionReference=dr;
        // addValueEventListener returns the listener and calls it once with the current data and
        // again on every later change, so the texts, stars and map button are refreshed on each
        // update.
        descriptionListener=dr.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String LocationName= snapshot.child("locationName").getValue().toString();
                String LocationDescription= snapshot.child("locationDescription").getValue().toString();
                String ratings= snapshot.child("HPRatings").getValue().toString();
                desTitle.setText(LocationName);
                desDesc.setText(LocationDescription);
                // HPRatings must hold an integer string; it sets how many stars the bar shows,
                // e.g. "4" gives four stars.
                ratingBar.setNumStars(Integer.parseInt(ratings));
                // The click listener is replaced on each data change, so the map search always
                // uses the latest LocationName.
                locationbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Map point based on address
                        Uri location = Uri.parse("geo:37.7749,-122.4192?q=" + Uri.encode(LocationName) + Uri.encode(" Nainital Uttarakhand India"));
                        Intent mapintent = new Intent(Intent.ACTION_VIEW, location);
                        // The intent is limited to the Google Maps package. If that app is
                        // missing, a toast says so.
                        mapintent.setPackage("com.google.android.apps.maps");
                        try {
                            startActivity(mapintent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(MostViewCategoriesDescription.this, "Google Maps is not installed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(MostViewCategoriesDescription.this, "Please check your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops later database changes from reaching this destroyed
        // activity's views.
        descriptionReference.removeEventListener(descriptionListener);
    }

    //Navigation Code here...
    private void navigationDrawer() {
        //Navigation Drawer
        navigationView.bringToFront();
        // Bringing the drawer to the front lets it receive touches above the scaled content.
        navigationView.setNavigationItemSelectedListener(this);
        // Marks this screen's own menu entry as the selected one.
        navigationView.setCheckedItem(R.id.nav_mostView_location);

        // Main menu icon id here
        menuicon=findViewById(R.id.menu_icon6);
        menuicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu icon toggles the drawer: it closes the drawer when it is showing and
                // opens it otherwise.
                if (drawerLayout.isDrawerVisible(GravityCompat.START)){
                    drawerLayout.closeDrawer(GravityCompat.START);
                }else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
        //calling a function for animation
        animationNavigationDrawer();
    }
    //Animation code here
    private void animationNavigationDrawer() {
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The content shrinks around its centre, so its left edge moves right by
                // width*diffScaleOffset/2, and that amount is subtracted so the edge follows the
                // drawer. For example, with slideOffset 0.5, a 280-wide drawer and 1000-wide
                // content, the scale is 0.85 and the translation is 140-75=65.
                final float diffScaleOffset = slideOffset * (1 - END_SCALE);
                final float offSetScale=1 - diffScaleOffset;
                contentView.setScaleX(offSetScale);
                contentView.setScaleY(offSetScale);
                final float xOffset= drawerView.getWidth()*slideOffset;
                final float xOffsetDiff=contentView.getWidth()*diffScaleOffset/2;
                final float xTranslation=xOffset-xOffsetDiff;
                contentView.setTranslationX(xTranslation);
            }
        });
    }
    //Closes the drawer first if it is open
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerVisible(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else super.onBackPressed();
    }
    //Add and perform clicking on menu items...
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each entry starts a new activity without finishing this one, so Back returns here;
        // choosing the most-viewed entry opens the list screen rather than this detail screen.
        switch (item.getItemId()){
            case R.id.nav_home:
                startActivity(new Intent(getApplicationContext(), UserDeshboard.class));
                break;
            case R.id.nav_hotel:
                startActivity(new Intent(getApplicationContext(), HotelCategories.class));
                break;
            case R.id.nav_transport:
                startActivity(new Intent(getApplicationContext(), TransportCategories.class));
                break;
            case R.id.nav_shop:
                startActivity(new Intent(getApplicationContext(), ShopCategories.class));
                break;
            case R.id.nav_restaurent:
                startActivity(new Intent(getApplicationContext(), RestaurentCategorie.class));
                break;
            case R.id.nav_hospital:
                startActivity(new Intent(getApplicationContext(), HospitalCategories.class));
                break;
            case R.id.nav_categories:
                startActivity(new Intent(getApplicationContext(), AllCategories.class));
                break;
            case R.id.nav_mostView_location:
                startActivity(new Intent(getApplicationContext(), MostViewCategories.class));
                break;
            case R.id.nav_share:
                try {
                    // The shared text is the store listing link built from this app's package
                    // name, and the chooser lets the user pick the target app.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String Body = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                    String Subject = "Nainital City Guide";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, Body);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, Subject);
                    startActivity(Intent.createChooser(shareIntent, "Share Via"));
                } catch (Exception e) {
                    Toast.makeText(this, "Unable to Share This App", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_contect_us:
                // The contact and privacy entries hand fixed web addresses to whichever app
                // handles ACTION_VIEW.
                Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://appmaker.example/"));
                startActivity(browserIntent1);
                break;
            case R.id.nav_privacy_policy:
                Intent browserIntent =new Intent(Intent.ACTION_VIEW, Uri.parse("https://appmaker.example/privacy-policy.html"));
                startActivity(browserIntent);
                break;
            default:
                break;
        }
        // Returning true for every id, including unmatched ones, marks the tapped item as selected
        // in the drawer.
        return true;
    }
}

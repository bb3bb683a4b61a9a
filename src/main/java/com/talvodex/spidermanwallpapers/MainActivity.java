/*
 * Shows a two-column grid of wallpaper images built from a fixed list of image URLs, with a
 * navigation drawer and an action-bar menu around it. onCreate applies the shared theme, starts an
 * interstitial ad request, and checks connectivity once. When a network is active it loads a
 * banner and starts a background timer: every 70 seconds the timer hops to the UI thread, shows
 * the interstitial if it has loaded, and then requests a fresh one. The list is filled before
 * getdata hands it to a new adapter. Drawer and menu items lead to settings, store pages, sharing,
 * a restart of the screen or an exit confirmation, and onDestroy stops the timer.
 */
package com.talvodex.spidermanwallpapers;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Wallpaper entries in display order, built only in onCreate and handed by reference to every
     * adapter getdata creates. Repeated URLs are kept as separate entries, so the same image can
     * appear more than once in the grid.
     */
    private List<Custom_Items> list;
    private RecyclerView recyclerView;
    public CustomAdapter adapter;
    ProgressDialog dialog;
    /**
     * Network snapshot taken once in onCreate; null means no network was active then. Later checks
     * in onOptionsItemSelected read this stored value rather than asking the system again.
     */
    NetworkInfo info;
    private Toolbar toolbar;
    private AdView adView;
    /**
     * Replaced by a new instance on every loadFullScreenAds call, so the timer always checks and
     * shows whichever ad was requested last.
     */
    private InterstitialAd interstitialAd;
    private TextView textView;
    /**
     * Single-thread timer created only when a network was active at startup; it stays null
     * otherwise, and onDestroy relies on that null check.
     */
    private ScheduledExecutorService exService;

    /**
     * Setup order matters here: theme, then layout, then views and ads, then the list, then the
     * adapter, and last the drawer wiring.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so that the views inflated from the layout pick up this
        // theme's attributes; views already created are not restyled by a later setTheme.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_main);
        // Called before the connectivity check, so an interstitial request always starts. It also
        // guarantees that interstitialAd is non-null by the time the timer first fires.
        loadFullScreenAds();

        // The same toolbar serves as the support action bar and as the anchor for the drawer
        // toggle further down.
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Clears full-screen mode so the status bar stays visible above the toolbar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just given a
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);



        dialog = new ProgressDialog(this);
        // getActiveNetworkInfo returns null when no network is active, and this single check
        // decides whether the banner and the timer start. A network that connects later is only
        // noticed when the activity is created again.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        info = cm.getActiveNetworkInfo();

        if (info != null) {

            Toast.makeText(this, "Loading..", Toast.LENGTH_SHORT).show();
            adView = findViewById(R.id.adView);
            // Loads the banner only on the online path; offline, the adView is never asked to
            // load.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Show an interstitial every 70 seconds and preload the next one
            exService = Executors.newSingleThreadScheduledExecutor();
            // Both the initial delay and the period are 70 seconds, so attempts happen at 70 s,
            // 140 s, 210 s and so on. The body is posted to the UI thread because ad calls must be
            // made on the main thread, not on the executor's worker thread.
            exService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    Log.i("Hello", "World");
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // isLoaded is false while a request is still in progress or after it
                            // failed, and in that case nothing is shown for this tick.
                            if(interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                            else {
                                Log.d("TAG","interstitial Ad is not Loaded");
                            }
                            // A new request is made on every tick whether or not an ad was shown.
                            // It replaces the previous object, so an earlier request that has not
                            // finished is dropped.
                            loadFullScreenAds();
                        }
                    });
                }
            }, 70, 70, TimeUnit.SECONDS);

        } else {
            // Offline path: no banner and no timer are set up, but the grid below is still built
            // from the same list.
            Toast.makeText(MainActivity.this, "No Internet Connection!", Toast.LENGTH_LONG).show();

        }

        recyclerView = findViewById(R.id.recyclerview);
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size, which lets it skip a layout pass of itself.
        recyclerView.setHasFixedSize(true);
        // Two columns; items fill each row left to right before wrapping to the next row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // A fresh list on each onCreate, so recreating the activity never piles entries onto an
        // old list.
        list = new ArrayList<>();


        // Entries are appended in this order, then getdata passes the finished list to the
        // adapter.
        list.add(new Custom_Items("https://i.pinimg.com/564x/ab/61/5a/ab615a64bb323a90a4eb0a928eff2e3c.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/12/21/91/1221910366947e49c03236408c20d23a.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/5a/02/06/5a0206d83ba933482248203479c7afdc.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/86/18/00/861800fa2190bc61b98550aaffa4f8dd.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/44/cd/18/44cd18d753c3c5e637ea7327654a8ef2.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/1e/79/fd/1e79fd2417b264912e23321a8f6e391a.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/11/07/52/1107525f28e56ab8f4d46b68d002d050.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/66/9b/9c/669b9c087fac4ab164926f8424f23cb2.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/58/e2/f2/58e2f22985cdc530ba90f6f202ae7157.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/53/74/91/537491432d7d85ad09cd2b65d30267b3.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/39/ed/51/39ed51cd8d213bf8b9b2eecc437cacf0.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/c5/7e/b6/c57eb61ecc25097a4a3682238efe3d5d.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/ee/91/ec/ee91ec9993c37a846007d0545566ca80.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/cf/3f/4f/cf3f4f89bbc6bb6812f61e77575bca3e.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/31/f9/12/31f9121c1a5147fe7ad6d033236775b7.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/db/37/f6/db37f6f441e64794a99989b718ce7dd7.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/76/88/42/768842965c693c4c054fc0d966227f61.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/27/1f/d0/271fd01289092bdfcf1de144ee27b06e.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/e3/e6/38/e3e6389964963091055239290595fa1a.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/a8/78/53/a87853603866645241a9083972cec5b2.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/96/1b/b7/961bb7729d9573aee511811e260b5df4.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/62/79/0c/62790c0f84cb7fd38da721fde3292850.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/2f/06/e5/2f06e599f30b84c88f1a9ec32d7d921c.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/a2/b3/3b/a2b33b73478fb9c4bd8de0f7cef5905f.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/4f/79/d5/4f79d57e7a010d122c818174b897f12b.jpg"));

        list.add(new Custom_Items("https://i.pinimg.com/564x/aa/fc/de/aafcded6eecc6afd2c8a4dbe733ed3a6.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/df/82/08/df82081165ade9db41a195f8d8ec38fc.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/4a/91/c1/4a91c108e3697c131bea98d20ce91705.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/50/43/f1/5043f188b7a723d9dcc512a19c882257.jpg"));

        list.add(new Custom_Items("https://i.pinimg.com/564x/84/3b/18/843b18a5a9ddc129222290f6285174a1.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/80/2b/e6/802be6c3f30bbd1e35f90045d69a2bab.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/61/3a/f9/613af930ae3f81fb7c1410884dbe6409.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/ee/77/e8/ee77e8ac7ecd3b03f6d6d531f60847f5.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/06/29/cc/0629cc6017eb0a37d2efb7a4bde687f6.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/64/60/d3/6460d38edfa4a915f8555b0f206dbecc.jpg"));

        list.add(new Custom_Items("https://i.pinimg.com/564x/91/3c/fb/913cfb134ac08375b5af33064ed9a661.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/28/a6/c4/28a6c45bda8545ebc15c97aa42d63bac.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/96/02/ea/9602ea0e66dc3e5c0d91a30c94a3720c.jpg"));

        list.add(new Custom_Items("https://i.pinimg.com/564x/5c/2b/11/5c2b1111312746fd7fe0dc5421beef4a.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/f6/ff/25/f6ff255d0474e91ef4ec36372946c4fb.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/3c/3f/42/3c3f42306176d3b3d3047fb66e062764.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/5a/ac/5f/5aac5f20ee1821dd7bbe4d762f861ea6.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/92/b1/e1/92b1e11d5fd5ef42ca68e51bc8f25038.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/6b/ee/64/6bee6430ada061218417ff3a3875e68a.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/58/e2/f2/58e2f22985cdc530ba90f6f202ae7157.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/88/6b/34/886b3467ad7843c1e2f2aaf8671eab4c.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/fc/2b/44/fc2b4488c4c10a12bf22d1a7f59519c0.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/83/c7/d2/83c7d21f49e50f45fea50f95d8f3eead.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/25/4f/03/254f03f0fadb74c9336b0603062ebe8b.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/37/39/1b/37391bec7d3d510cf6c4e0c040b1dbc7.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/b0/be/4e/b0be4e503e4a7172ea7f539734d483bd.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/61/1c/3e/611c3eafda2dbeb08fbb2fed42aa63a5.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/d5/10/ee/d510eea70a05dd0d0d667bbaac21fea5.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/07/fc/18/07fc188bbbbcfe530a1f6994c1229423.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/09/45/6f/09456fbc0d3d510d33d0f833122486f9.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/6c/ce/9e/6cce9e1f094cd8c5e994290f62022095.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/59/64/8c/59648c40c2921deb6fe64c12bad9dee9.jpg"));


        list.add(new Custom_Items("https://i.pinimg.com/564x/a2/ff/c7/a2ffc759f49a4ca6800d9650f78b865d.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/1d/c7/b2/1dc7b2b1a9d5798f27beaf1a2796a7c6.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/ed/15/34/ed1534675a10e057d8cb2b00b677d879.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/a2/b3/3b/a2b33b73478fb9c4bd8de0f7cef5905f.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/57/13/74/571374961aa8b00794bc944986fddfdd.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/80/b2/35/80b235c46d2f04699eda2a5828ab7ff7.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/41/ee/7b/41ee7bde369bb1d710634ce234fb8a49.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/0c/c2/75/0cc275c010fe2d857a2019992c2c8b30.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/48/4e/a1/484ea148d8bf95c4d6fc9fd8627533ba.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/e3/b2/95/e3b2959d28d081af80b5cd96b049e14a.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/62/7e/a3/627ea3d75e8cb3c8c927ea63fed269e3.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/7b/cc/5a/7bcc5ad7fc5fe530bc1c8e73f6b31c6e.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/db/83/00/db83007aefc1004568526818aadf7c8f.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/74/4f/6b/744f6b82ed890f0801dbc33c02fc5357.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/07/d0/c0/07d0c0b9f1af273752131cc7706abc90.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/0d/c9/53/0dc9534361a919a19fd79456c7f7a4ab.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/0b/d4/6f/0bd46f3bfe6e346e2100f650cab77543.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/a3/68/67/a3686789dc1f31216067789be71e37ec.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/5e/1c/20/5e1c2043c9daa05da543469b742032f8.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/c3/97/13/c397131ca48d35add1c61f624db84060.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/7c/ad/64/7cad64f02e9600184cead4c1236465ef.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/3c/3f/42/3c3f42306176d3b3d3047fb66e062764.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/3f/38/fb/3f38fb8c75c0b14a22c7bc74813af02f.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/a0/18/5a/a0185a534a621041a16784ecdfb7ef3d.jpg"));

        list.add(new Custom_Items("https://i.pinimg.com/564x/f6/ff/25/f6ff255d0474e91ef4ec36372946c4fb.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/a1/0d/2e/a10d2e48b3a2051630eccadfc080ffff.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/3e/62/6d/3e626d1ef1355391057bc6ea77afd7a6.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/58/9d/52/589d52892e605c0550f1b5f11170e3a3.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/bd/1b/31/bd1b319f162ec45079aaad6fd2688e8a.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/c9/f0/be/c9f0be8baf096344d74aa6ab8b8122ba.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/09/5c/56/095c568f6e0d9640a777a7d8a1ecd8ba.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/10/25/6d/10256d3d3dae35bf856d64a50ba4c6dd.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/27/f5/fe/27f5fec4ce206c2d78cb260ca7d0826e.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/14/5a/e3/145ae34d83dd70c31f651dcb665acc46.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/6c/ce/9e/6cce9e1f094cd8c5e994290f62022095.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/45/d3/7f/45d37f9b5aad11f6cec361533f2f9665.jpg"));

        list.add(new Custom_Items("https://i.pinimg.com/564x/09/d6/73/09d673e5a5fa47befb39e1da177f38f3.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/c0/67/7b/c0677bd90249a33194eb5089bf2a108c.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/79/85/32/798532ba826b8b622418d8b6eb476e3d.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/8c/21/3a/8c213aefc0c0e5f86c3df2e0f4cdfa06.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/6f/23/0c/6f230c354202e467daa8c4ab6608ba91.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/77/3e/06/773e0699a1257f56d839b1f9a7c05a8e.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/59/c5/23/59c523b34fd2365e85752ff788628a5f.jpg"));


        // Must run after the list is filled and recyclerView has been found, since it passes both
        // to the new adapter.
        getdata();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Links the toolbar's home button to the drawer; the two string resources are the
        // accessibility descriptions for opening and closing it.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Sets the toolbar indicator to match the drawer's current state; without it the icon can
        // show the wrong state at startup.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Sends drawer item taps to onNavigationItemSelected in this activity.
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is made only when online. Stopping it lets its thread end, so a closed or
        // restarted screen shows no more ads and is not kept alive.
        if (exService != null) {
            exService.shutdownNow();
        }
    }

    /**
     * Builds a fresh adapter around the same list and attaches it, which redraws the grid from the
     * top. It does not change which items the list holds, so repeated calls show the same
     * wallpapers.
     */
    private void getdata() {
        adapter = new CustomAdapter(list, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Back first closes an open drawer. Only when the drawer is already closed does the default
     * back behaviour run, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Returning true makes the inflated menu visible in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        // The ids are tested with separate if statements, not else-if, and each branch falls
        // through to the superclass call at the end.
        if (id == R.id.action_settings) {
            Intent i = new Intent(this, SettingsActivity.class);
            startActivity(i);

        }

        if (id == R.id.action_exit) {
            // Asks for confirmation before leaving: finish runs only on yes, and No just dismisses
            // the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to Exit?");


            builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();

                }
            })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        // finish followed by startActivity(getIntent()) starts a new instance with the same
        // intent, and that instance runs onCreate again and rechecks connectivity. The lines after
        // this run on the finishing instance and use its startup network snapshot.
        if (id == R.id.action_search) {

            // Restart the activity to reload the wallpapers
            finish();
            startActivity(getIntent());

            if (info != null) {

                getdata();
            } else {
                Toast.makeText(MainActivity.this, "Internet Not Connected!", Toast.LENGTH_SHORT).show();


            }

        }


        // Every path returns the superclass result, including the ids handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every branch ends with the drawer closing and true being returned, which marks the tapped
     * item as the selected one.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // The wallpaper and favorites entries both rebuild the adapter over the same full list.
        if (id == R.id.wallpaper) {
            getdata();

        } else if (id == R.id.favorites) {
            getdata();

        } else if (id == R.id.Settings) {

            Intent i = new Intent(this, SettingsActivity.class);
            startActivity(i);

        } else if (id == R.id.rate_us) {

            rateme();

        } else if (id == R.id.more_app) {
            MoreApp();

        } else if (id == R.id.shere) {
            // Shares this app's store link as plain text, built from the package name at runtime;
            // createChooser lets the user pick the receiving app each time.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String ShareBody = "http://play.google.com/store/apps/details?id=" + getPackageName();
            String ShareSubject = "Your Boday Here";

            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ShareSubject);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, ShareBody);
            startActivity(Intent.createChooser(sharingIntent, "shere Using"));

        } else if (id == R.id.exit) {
            // Same confirmation flow as the exit item in the options menu.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to Exit?");


            builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();

                }
            })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        }

        // Runs after every branch, including those that open a dialog, the chooser or another
        // activity, so the drawer is never left open behind them.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Creates a new InterstitialAd bound to this activity and starts an asynchronous load;
     * isLoaded stays false until that load completes. It is called once from onCreate and then
     * again on every timer tick.
     */
    private void loadFullScreenAds() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Opens this app's store page through the market scheme. If no installed app handles that
     * scheme, the ActivityNotFoundException is caught and the same page is opened as a web URL
     * instead.
     */
    public void rateme() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The version check exists because FLAG_ACTIVITY_NEW_DOCUMENT was added in API 21. These
        // flags open the store as a separate task and document, and NO_HISTORY keeps it off the
        // back stack once the user leaves it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        try {
            startActivity(goToMarket);

        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));

        }
    }

    /**
     * Follows the same market-first, web-fallback pattern as rateme, but for a fixed developer
     * page and without the task flags, so the store opens inside this app's task.
     */
    public void MoreApp() {

        Uri uri = Uri.parse("market://developer?id=Sample+Studio");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {


            startActivity(goToMarket);


        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
        }

    }

}

/*
 * Hosts the app's drawer-based navigation shell: one NavHostFragment whose destinations are
 * reached from the side drawer, toolbar up/drawer buttons and intent extras, with a banner ad and
 * a back-press-driven interstitial ad. onCreate must run first because it initialises the lateinit
 * controller, app bar configuration, views and remote config that every later callback reads. On
 * each resume the activity checks that dictionary data exists, sending the user to a download
 * screen otherwise, and may jump to favourites or history when asked through an intent extra.
 * Remote Config values gate how often the interstitial appears, and the load callbacks keep the
 * cached ad and a loading flag consistent.
 */
package com.fenlatec.saykyan

import android.content.Intent
import android.content.res.Resources
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.onNavDestinationSelected

import app.ads.AdsConfigListener
import app.ads.InterstitialListener
import app.ads.NoOpCompleteListener
import app.search.DictionaryDatabase
import app.ui.insets.StatusBarInsetsListener
import app.ui.toolbar.ToolbarHost
import app.shared.util.FragmentSetup

import com.fenlatec.saykyan.model.SystemProperties
import com.fenlatec.saykyan.ui.download.DownloadDataActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.navigation.NavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class MainActivity : AppCompatActivity(), ToolbarHost {

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navigationView: NavigationView
    private lateinit var contentContainer: FrameLayout
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var statusBarScrim: View
    /**
     * Last destination reported by the controller's listener; stays -1 until the first destination
     * change, so navigateToDestination never skips before then.
     */
    private var currentDestinationId: Int = -1
    /**
     * Exposed as a plain JVM field; holds the last loaded interstitial, or null after a failed
     * load or before any load finishes.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    lateinit var mAdView: AdView
    lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * True while a load started from onBackPressed is in flight, so repeated back presses do not
     * start overlapping loads; both load callbacks reset it.
     */
    private var interstitialLoading = false
    /**
     * Counts back presses only while the interstitial flag is on; it is never reset, so it keeps
     * growing across shows.
     */
    private var interstitialCounter = 0

    companion object {
        /**
         * These five destinations show the drawer toggle instead of an up arrow in the app bar.
         */
        private val TOP_LEVEL_DESTINATIONS = intArrayOf(
            R.id.navigation_search,
            R.id.navigation_favourites,
            R.id.navigation_history,
            R.id.navigation_message_manage,
            R.id.navigation_settings
        )
    }

    class UnimplementedNavigationListener : NavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean = TODO("Not yet implemented")
    }

    override fun onNightModeChanged(mode: Int) {}

    /**
     * Binds a toolbar supplied by a caller to the shared controller and top-level configuration;
     * it reads lateinit fields, so it works only after onCreate has set them.
     */
    override fun setupToolbar(toolbar: Toolbar) {
        val controller = navController
        val config = appBarConfiguration

        NavigationUI.setupWithNavController(toolbar, controller, config)
    }

    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(navigationView)) {
            // Drawer is open — back closes it, with or without gesture navigation
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }

        // Back handling above always runs first; the ad logic below only adds to it. With a count
        // of 3, the ad is due on the 3rd, 6th, 9th press and so on.
        if (remoteConfig.getBoolean("show_ads_interstitial")) {
            val intervalCount = remoteConfig.getLong("show_ads_interstitial_count_per_load")

            interstitialCounter++

            if (interstitialCounter % intervalCount == 0L) {
                // Time to show the ad
                if (interstitialAd != null) {
                    // Uses the cached ad if one is ready; otherwise one load starts, and the ad it
                    // yields is shown only at a later multiple of the count.
                    interstitialAd?.setFullScreenContentCallback(InterstitialListener(this))
                    interstitialAd?.show(this)
                }
                else if (!interstitialLoading && interstitialAd == null){
                    interstitialLoading = true
                    loadInterstitialAd()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Keep screen on, if user allow
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Defaults to keeping the screen on when the preference was never written; the else branch
        // clears a flag that may have been set earlier.
        if (prefs.getBoolean("key_keep_screen_on", true)) {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        }

        // Only set up theme and text size on the first creation (not when recreated from saved state)
        if (savedInstanceState == null) {
            // 1. Apply day/night theme
            val androidDayNight = prefs.getString(getString(R.string.key_day_night), "default")
            FragmentSetup.applyDayNightTheme(androidDayNight)

            // 2. Calculate and apply text scale (1.0f to 1.3f of the system scale)
            val settingsTextScale = prefs.getString("key_text_size", "Default")
            val systemTextScale = Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE, 1.0f) // Use Settings system-wide font size

            // For example, with a system font scale of 1.1, "Large" gives 1.265 and "Largest"
            // gives 1.43; any other stored value keeps 1.1.
            val finalScale = when (settingsTextScale) {
                "Large" -> systemTextScale * 1.15f
                "Largest" -> systemTextScale * 1.3f
                else -> systemTextScale * 1.0f
            }
            FragmentSetup.applyTextScale(this, finalScale)
        }

        // Runs on every creation, including recreations.
        FirebaseMessaging.getInstance().subscribeToTopic("v3").addOnCompleteListener(NoOpCompleteListener.INSTANCE)
        drawerLayout = findViewById(R.id.drawer)

        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // Called on every slide step, so the status bar colour is refreshed while the
                // drawer moves.
                FragmentSetup.updateStatusBarColor(this@MainActivity)
            }

            override fun onDrawerOpened(drawerView: View) {}

            override fun onDrawerClosed(drawerView: View) {
                // We need to re-apply status bar color after the drawer has closed.
                FragmentSetup.updateStatusBarColor(this@MainActivity)
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })

        navigationView = findViewById(R.id.navigation)
        // Declared var because a tinted wrapper replaces it; if the drawable cannot be loaded, the
        // item background is set to null.
        var background = AppCompatResources.getDrawable(
            this,
            R.drawable.navigation_item_background
        )
        if (background != null) {
            val list = AppCompatResources.getColorStateList(
                this,
                R.color.navigation_item_background_tint
            )
            // mutate() keeps the tint from changing the drawable state shared with other users of
            // the same resource.
            background = DrawableCompat.wrap(background.mutate())
            background.setTintList(list)
        }
        navigationView.itemBackground = background
        // 2. Assign the listener to the NavigationView.
        navigationView.setNavigationItemSelectedListener(UnimplementedNavigationListener())

        contentContainer = findViewById(R.id.content_container)
        statusBarScrim = findViewById(R.id.status_bar_scrim)
        // The scrim reacts to window insets so it can cover the status bar area.
        statusBarScrim.setOnApplyWindowInsetsListener(StatusBarInsetsListener.INSTANCE)

        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        navController.graph

        // Create a custom AppBarConfiguration so that the drawer toggle is shown on top-levels and
        // the up button on all other destinations.
        appBarConfiguration = AppBarConfiguration.Builder(*TOP_LEVEL_DESTINATIONS)
            .setDrawerLayout(drawerLayout)
            .build()

        // Records each destination so navigateToDestination can skip navigating to the screen
        // already shown.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            currentDestinationId = destination.id

            try {
                resources.getResourceName(destination.id)
            } catch (e: Resources.NotFoundException) {
                // The ID is not a valid resource id
                destination.id.toString()
            }


        }

        // This installs NavigationUI's own item listener, which the lambda below then replaces, so
        // drawer item clicks are handled only by that lambda.
        NavigationUI.setupWithNavController(navigationView, navController)

        // The Play Store item opens the store and still goes through destination selection; the
        // drawer is closed and true is returned for every item.
        navigationView.setNavigationItemSelectedListener { menuItem ->
            if (menuItem.itemId == R.id.navigation_play_store_activity) {
                this.applicationContext.let {
                    FragmentSetup.openPlayStore(
                        it,
                        packageName
                    )
                }
            }
            menuItem.onNavDestinationSelected(navController)
            drawerLayout.closeDrawer(GravityCompat.START)
            true
        }

        // Advertising
        mAdView = findViewById(R.id.adView)

        // 1. Create the AdRequest builder
        val adRequestBuilder = AdRequest.Builder()

        // 2. Build the request
        val adRequest = adRequestBuilder.build()

        // 3. Load the banner ad
        mAdView.loadAd(adRequest)

        // The first interstitial loads here without setting interstitialLoading, so a back press
        // meanwhile can start a second load.
        loadInterstitialAd()

        val app = FirebaseApp.getInstance()

        // Get Remote Config object
        remoteConfig = FirebaseRemoteConfig.getInstance(app)

        // Allow a fetch at most every 600 seconds
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(600)
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)

        // Set the default values for the parameters
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Fetch and activate the latest values
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, AdsConfigListener(this))
    }

    /**
     * With the drawer layout in the configuration, up on a top-level destination opens the drawer;
     * elsewhere it pops back.
     */
    override fun onSupportNavigateUp(): Boolean {
        val controller = Navigation.findNavController(this, R.id.nav_host_fragment)
        return NavigationUI.navigateUp(controller, appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onResume() {
        super.onResume()

        // Extract "fragment" value from the Intent
        val fragmentToLoad = intent.getStringExtra("fragment")
        // Removing the extra stops a later resume with the same intent from navigating again.
        intent.removeExtra("fragment")

        var dictionaryProperty : SystemProperties? = null
        var check = false
        // Dictionary data counts as present only when the property exists and its value is above
        // zero.
        dictionaryProperty = DictionaryDatabase.getInstance(this).findProperty("DICTIONARY")
        if(dictionaryProperty != null){
            check = (dictionaryProperty.value > 0)
        }
        if (check == true) {
            var destId = 0
            // Only "favorites" and "histories" trigger navigation; any other value, or none,
            // returns without navigating.
            if(fragmentToLoad == "favorites")
                destId = R.id.navigation_favourites
            else if(fragmentToLoad == "histories")
                destId = R.id.navigation_history
            else
                return
            navigateToDestination(destId)
        }
        else {
            // Finishing means back from the download screen does not return here.
            startActivity( DownloadDataActivity.newIntent(this, false))
            finish()
        }
    }
    /**
     * Both callbacks update the shared ad state that onBackPressed reads: a success caches the ad,
     * a failure clears it, and each clears the loading flag.
     */
    fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
       InterstitialAd.load(
            this,
            getString(R.string.admod_interstitial_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    interstitialLoading = false
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    interstitialLoading = false
                }
            }
        )
    }

    fun navigateToDestination(destinationId: Int) {
        // Avoids pushing a duplicate copy of the current destination onto the back stack.
        if (destinationId == currentDestinationId) return
        navController.navigate(destinationId, null as Bundle?, null as NavOptions?)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val superResult = super.onCreateOptionsMenu(menu)
        if (navigationView == null) {
            return true
        }
        return superResult
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Menu items whose id matches a graph destination navigate there; any other item falls through
     * to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var navController = Navigation.findNavController(
            this,
            R.id.nav_host_fragment
        )
        return NavigationUI.onNavDestinationSelected(item, navController) || super.onOptionsItemSelected(item)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
    }

}

package com.velsanix.fakegps

import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.velsanix.fakegps.service.MockGpsProviderService
import unnamed.FragmentTabsAdapter
import unnamed.NavigationListener

/**
 * The launcher screen: the guide, map and recent pages in a ViewPager under a bottom bar. A service
 * that should be faking the location but is not running (the process was killed) is started again.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)!!
        viewPager.adapter = FragmentTabsAdapter(supportFragmentManager)
        findViewById<BottomNavigationView>(R.id.bottomNavigationBar)!!.setOnNavigationItemSelectedListener(
            NavigationListener { item: Any? ->
                when ((item as MenuItem).itemId) {
                    R.id.actionGuide -> viewPager.currentItem = 0
                    R.id.actionMap -> viewPager.currentItem = 1
                    R.id.actionRecent -> viewPager.currentItem = 2
                }
                true
            }
        )
        if (MockGpsProviderService.shouldRun(this) && !MockGpsProviderService.isServiceRunning(this)) {
            MockGpsProviderService.start(this)
        }
    }
}

/*
 * Launcher screen whose four buttons each start a screen with one extra. The cow and goat buttons
 * start CalculationActivity with the string "TYPE" set to "COW" or "GOAT". The other two start
 * InfoActivity with the Int "infoType" set to 1 or 2. MainActivityTest checks these key names and
 * values exactly.
 */
package com.lanvara.bullsweight

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher: opens the cow and goat calculators and the two info lists.
 */
class MainActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(f.a.a.a.g_2.c.a(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<Button>(R.id.cowButton).setOnClickListener {
            startActivity(Intent(this, CalculationActivity::class.java).putExtra("TYPE", "COW"))
        }
        findViewById<Button>(R.id.goatButton).setOnClickListener {
            startActivity(Intent(this, CalculationActivity::class.java).putExtra("TYPE", "GOAT"))
        }
        // The two info buttons open the same InfoActivity; only infoType differs, 1 from
        // rulesButton and 2 from devideButton.
        findViewById<Button>(R.id.rulesButton).setOnClickListener {
            startActivity(Intent(this, InfoActivity::class.java).putExtra("infoType", 1))
        }
        findViewById<Button>(R.id.devideButton).setOnClickListener {
            startActivity(Intent(this, InfoActivity::class.java).putExtra("infoType", 2))
        }
    }
}

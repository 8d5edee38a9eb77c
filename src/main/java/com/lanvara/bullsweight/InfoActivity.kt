/*
 * Shows a scrolling list of text entries chosen by the "infoType" intent extra, with a banner ad
 * loaded on the same screen. onCreate sets the title, configures and loads the ad, attaches an
 * empty adapter, and then starts LoadInfoTask. The task fills the activity's shared dataArrayList
 * on a background thread. Only afterwards, back on the main thread, does onPostExecute swap in an
 * adapter over that list. A value of 1 selects one set of entries and any other value selects the
 * second, so the title and the content treat unknown values differently.
 */
package com.lanvara.bullsweight

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.DontShowAgainPrefs
import app.core.common.ui.adapter.InfoAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

class InfoActivity : AppCompatActivity() {

    /**
     * Filled only by LoadInfoTask.populateData and then handed to the adapter in onPostExecute; it
     * has to be assigned in onCreate before loadInfoTask.execute(), or the lateinit access in
     * populateData throws.
     */
    lateinit var dataArrayList: ArrayList<InfoItem>
    /**
     * Both the adapter and the layout manager are created twice: once empty in onCreate and again
     * in onPostExecute once the data is ready.
     */
    lateinit var adapter: InfoAdapter
    lateinit var layoutManager: RecyclerView.LayoutManager
    lateinit var loadInfoTask: LoadInfoTask
    /**
     * Defaults to 1, the same fallback getIntExtra uses when the extra is missing.
     */
    private var infoType: Int = 1
    /**
     * Looks the view up on every access, so it is only usable after setContentView has run in
     * onCreate.
     */
    private val recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(f.a.a.a.g_2.c.a(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)

        DontShowAgainPrefs(this)

        infoType = intent.getIntExtra("infoType", 1)
        // Only 1 and 2 set a title. With any other value, such as 3, the bar keeps its default
        // title while populateData falls into its else branch and shows the second set of entries.
        when (infoType) {
            1 -> supportActionBar?.setTitle(resources.getString(R.string.rules))
            2 -> supportActionBar?.setTitle(resources.getString(R.string.devide))
        }

        // InitListener's callback is empty, so nothing waits for initialization to finish and the
        // ad request below is issued straight away.
        MobileAds.initialize(this, InitListener())
        val testDevices = ArrayList<String>()
        testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
        testDevices.add("E18CA2AA59270F83A9A6ED7673F6B5C9")
        // Set the test devices
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDevices).build()
        // The configuration is set before loadAd so that the banner request made below already
        // carries it.
        MobileAds.setRequestConfiguration(configuration)

        findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build())
        // The list's size does not depend on its contents, so RecyclerView can skip a full
        // relayout when the adapter changes.
        recyclerView.setHasFixedSize(true)

        // Created here, before the task starts, because the worker thread appends to this exact
        // list.
        dataArrayList = ArrayList()
        // The adapter starts out bound to its own empty list, which the worker thread never
        // touches, so the screen stays blank until LoadInfoTask finishes.
        adapter = InfoAdapter(this@InfoActivity, ArrayList())
        recyclerView.adapter = adapter
        layoutManager = LinearLayoutManager(this@InfoActivity)
        recyclerView.layoutManager = layoutManager

        // The type is captured at construction. An AsyncTask instance can execute only once, so
        // any reload would need a new LoadInfoTask.
        loadInfoTask = LoadInfoTask(infoType)
        loadInfoTask.execute()
    }

    /**
     * Declared inner so that it can read and replace the activity's dataArrayList, adapter,
     * layoutManager and recyclerView.
     */
    inner class LoadInfoTask(private val type: Int) : AsyncTask<Void, Void, Unit>() {

        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Runs off the main thread and only appends to dataArrayList; no view is touched until
         * onPostExecute.
         */
        override fun doInBackground(vararg params: Void?) {
            populateData()
        }

        /**
         * Type 1 appends fourteen entries and every other value appends four. The list is appended
         * to and never cleared, so a second run would duplicate every entry.
         */
        private fun populateData() {
            if (type == 1) {
                dataArrayList.add(InfoItem("কার জন্য কোরবানি ওয়াজিব", "১০ জিলহজ ফজর থেকে ১২ জিলহজ সূর্যাস্ত পর্যন্ত যে প্রাপ্ত বয়স্ক সুস্থ মস্তিষ্কসম্পন্ন পুরুষ ও নারীর কাছে প্রয়োজনের অতিরিক্ত ৭ ভরি সোনা অথবা সাড়ে ৫২ তোলা রূপার মূল্য পরিমাণ সম্পদ থাকবে তার কুরবানি করা ওয়াজিব। টাকা-পয়সা, সোনা-রূপার অলঙ্কার, ব্যবসায়িক পণ্য, প্রয়োজনের অতিরিক্ত জমি, সৌখিন বা অপ্রয়োজনী আসবাবপত্র এসব কিছুর মূল্য কুরবানির নেসাবের ক্ষেত্রে হিসাবযোগ্য।", 1))
                dataArrayList.add(InfoItem("কুরবানির শর্তাবলি", "কুরবানি করার জন্য নির্দিষ্ট পশু রয়েছে। তবে এ সব পশুর বয়স এবং এক পশুতে কয়জন অংশগ্রহণ করতে পারবে এ সম্পর্কে ইসলামের অনেক দিকনির্দেশনা রয়েছে। আর তাহলো-", 1))
                dataArrayList.add(InfoItem("কুরবানির পশু", "এমন পশু দ্বারা কুরবানি দিতে হবে যা ইসলামি শরিয়ত নির্ধারণ করে দিয়েছে। সেগুলো হল- উট, গরু, মহিষ, ছাগল, ভেড়া ও দুম্বা। এগুলোকে কুরআনের ভাষায় বলা হয় ‘বাহীমাতুল আনআম।’ হাদিসে এসেছে- ‘তোমরা অবশ্যই নির্দিষ্ট বয়সের পশু কুরবানি করবে। তবে তা তোমাদের জন্য দুষ্কর হলে ছয় মাসের মেষ-শাবক কুরবানি করতে পার।’\n\nরাসুলুল্লাহ সাল্লাল্লাহু আলাইহি ওয়া সাল্লাম উট, গরু, মহিষ, ছাগল, ভেড়া, দুম্বা ছাড়া অন্য কোনো জন্তু কুরবানি করেননি ও কুরবানি করতে বলেননি। তাই কুরবানি শুধু এগুলো দিয়েই করতে হবে।", 2))
                dataArrayList.add(InfoItem("কুরবানির পশুর বয়স", "কুরবানির পশু পরিপূর্ণ বয়সের হতে হবে। ইসলামি শরিয়তের দৃষ্টিতে কুরবানির পশুর বয়সের দিকটা খেয়াল রাখা জরুরি। আর তাহলো-\n- উট : পাঁচ বছরের হতে হবে।\n- গরু-মহিষ : দুই বছরের হতে হবে।\n- ছাগল-ভেড়া-দুম্বা : এক বছর বয়সের হতে হবে।", 2))
                dataArrayList.add(InfoItem("পশু দোষ-ত্রুটিমুক্ত হতে হবে", "কুরবানির পশু যাবতীয় দোষ-ত্রুটিমুক্ত হতে হবে। হাদিসে এসেছে-\nসাহাবি হজরত আল-বারা ইবনে আজেব রাদিয়াল্লাহু আনহু বর্ণনা করেন, রাসুলুল্লাহ সাল্লাল্লাহু আলাইহি ওয়া সাল্লাম আমাদের মাঝে দাঁড়ালেন তারপর বললেন- চার ধরনের পশু, যা দিয়ে কুরবানি জায়েজ হবে না। অন্য বর্ণনায় বলা হয়েছে পরিপূর্ণ হবে না। (আর তাহলো)-\n- অন্ধ, যার অন্ধত্ব স্পষ্ট।\n- রোগাক্রান্ত, যার রোগ স্পষ্ট।\n- পঙ্গু, যার পঙ্গুত্ব স্পষ্ট এবং\n- আহত, যার কোনো অঙ্গ ভেঙ্গে গেছে। নাসাঈ'র বর্ণনা ‘আহত’ শব্দের স্থলে ‘পাগল’ উল্লেখ আছে।", 2))
                dataArrayList.add(InfoItem("কুরবানি মাকরূহ হবে", "আবার পশুর এমন কতগুলো ত্রুটি আছে যা থাকলে কুরবানি আদায় হবে কিন্তু তা মাকরূহ হবে। এ সব দোষত্রুটিযুক্ত পশু কুরবানি না করাই ভালো। আর তাহলো-\n- পশুর শিং ভাঙ্গা।\n- কান কাটা।\n- লেজ কাটা।\n- ওলান কাটা কিংবা লিঙ্গ কাটা ইত্যাদি।", 2))
                dataArrayList.add(InfoItem("পরিপূর্ণ মালিকানা থাকা", "কুরবানি দাতা যে পশুটি কুরবানি করবেন, তার উপর কুরবানি দাতার পরিপূর্ণ মালিকানাসত্ত্ব থাকতে হবে। যদি এ পশু বন্ধকের পশু, কর্জ করা পশু বা পথে পাওয়া পশু হয় তবে তা দ্বারা কুরবানি আদায় হবে না।", 2))
                dataArrayList.add(InfoItem("কুরবানির নিয়মাবলী", "মুখের উচ্চারণ দ্বারা নির্দিষ্ট করা যেতে পারে। এভাবে বলা যায় যে- ‘এ পশুটি আমার কুরবানির জন্য নির্দিষ্ট করা হল।’ তবে ভবিষ্যতের জন্য নির্দিষ্ট করা যাবে না। এমন বলা যে- ‘আমি এ পশুটি কুরবানির জন্য রেখে দেব।’  কাজের মাধ্যমে নির্দিষ্ট করা যায়। যেমন- কুরবানির নিয়তে পশু কেনা অথবা কুরবানির নিয়তে জবেহ করা। যখন পশু কুরবানির জন্য নির্দিষ্ট করা হয় তখন কিছু বিষয় কার্যকর হয়ে যায়। আর তাহলো-", 1))
                dataArrayList.add(InfoItem("প্রথমত", "এ পশু কুরবানি ছাড়া অন্য কোনো কাজে ব্যবহার করা যাবে না। দান করা যাবে না। বিক্রি করা যাবে না। তবে কুরবানি ভালোভাবে আদায় করার জন্য তার চেয়ে উত্তম পশু দ্বারা পরিবর্তন করা যাবে।", 2))
                dataArrayList.add(InfoItem("দ্বিতীয়ত", "যদি পশুর মালিক মারা যায় তবে তার ওয়ারিশদের দায়িত্ব হল এ কুরবানি বাস্তবায়ন করা।", 2))
                dataArrayList.add(InfoItem("তৃতীয়ত", "এ পশুর থেকে কোনো ধরনের উপকার ভোগ করা যাবে না। যেমন- কুরবানির পশুর দুধ বিক্রি করা যাবে না। কৃষিকাজে ব্যবহার করা যাবে না। সাওয়ারি হিসেবে ব্যবহার করা যাবে না। পশম বিক্রি করা যাবে না। যদি পশম আলাদা করে তাবে তা সদকা করে দিতে হবে বা নিজের কোনো কাজে ব্যবহার করতে পারবে কিন্তু বিক্রি করা যাবে না।", 2))
                dataArrayList.add(InfoItem("চতুর্থত", "কুরবানি দাতার অবহেলা বা অযত্নের কারণে যদি কুরবানির নির্ধারিত পশুটি দোষযুক্ত হয়ে পড়ে, চুরি হয়ে যায় কিংবা হারিয়ে যায় তবে কুরবানি দাতার কর্তব্য হবে অনুরূপ বা তার চেয়ে ভাল একটি পশু ক্রয় করা। আর যদি অবহেলা বা অযত্নের কারণে না হয়ে অনিচ্ছাকৃতভাবে দোষযুক্ত হয় তবে এ দোষযুক্ত পশু কুরবানি করা যাবে।", 2))
                dataArrayList.add(InfoItem("", " যদি পশুটি হারিয়ে যায় অথবা চুরি হয়ে যায় আর কুরবানি দাতার উপর আগে থেকেই কুরবানি ওয়াজিব হয়ে থাকে তাহলে সে কুরবানির দায়িত্ব থেকে অব্যাহতি লাভ করবে।", 2))
                dataArrayList.add(InfoItem("", "আর যদি আগে থেকে কুরবানি ওয়াজিব ছিল না কিন্তু সে কুরবানির নিয়তে পশু ক্রয় করে থাকে তবে চুরি হয়ে গেলে বা মরে গেলে অথবা হারিয়ে গেলে তাকে আবার পশু কিনে কুরবানি করতে হবে।", 2))
            } else {
                dataArrayList.add(InfoItem("কোরবানির মাংস বন্টনের সঠিক নিয়ম", "কোরবানি দেয়ার পর গরুর মাংস বন্টন করা একটি গুরুত্বপূর্ণ বিষয়। কোরবানির মাংস যদি সঠিকভাবে বন্টন করা না যায় তবে কোরবানি কবুলের শর্ত পূরণ হবে না। তাই মাংস বন্টনের ক্ষেত্রে সতর্ক হতে হবে।\n  \nকমবেশি সবারই জানা আছে, পশু কোরবানি করার পর মোট মাংসের তিনটি ভাগ করে এক ভাগ গরিব-দুঃখীকে, এক ভাগ আত্মীয়স্বজনকে এবং এক ভাগ নিজে খাওয়ার জন্য রাখতে হয়। তাই পশুটি কেনার সময় সুস্থ এবং বেশি মাংস সম্পন্ন হলে সব পক্ষই লাভবান হয়। \n \nপশু কোরবানির ফলে অন্তর পরিশুদ্ধ হবে। আর এটাই হ’ল কোরবানির মূল প্রেরণা। আজকাল অনেকে গোশত জমা করে সেখান থেকে প্রতিবেশী ও ফকীর-মিসকীনদের কিছু কিছু দিয়ে বাকী গোশত পুনরায় নিজেদের মধ্যে বণ্টন করে নেন। এটি একটি কুপ্রথা। এর মাধ্যমে কৃপণতা প্রকাশ পায়। যা অবশ্যই পরিত্যাজ্য।\n \n \nকিভাবে বন্টন করবেন  কোরবানির মাংস।", 1))
                dataArrayList.add(InfoItem("তিনভাগে ভাগ", "কোরবানির মাংস বানানোর পর সব মাংসকে সমান তিনভাগে ভাগ করতে হবে। পরিমাপের ক্ষেত্রে দাড়িপাল্লা ব্যবহার করা যেতে পারে।", 1))
                dataArrayList.add(InfoItem("গরিব-দুঃখী ও আত্মীয়স্বজন", "মাংস সমান তিন ভাগ করার পর এক ভাগ গরিব-দুঃখীকে, এক ভাগ আত্মীয়স্বজনকে এবং এক ভাগ নিজে খাওয়ার জন্য রাখতে হয়।", 1))
                dataArrayList.add(InfoItem("চামড়া", "কোরবানির গরুর আরেকটি অংশ হচ্ছে চামড়ার টাকা। যাতে গরীর মিসকিনদের হক রয়েছে। \n\nকোরবানির মাংস সব সময় নিকটতম আত্নীয় ও আশপাশের গরিব-দূঃখী প্রতিবেশিদের দেয়া উত্তম। ", 1))
            }
        }

        /**
         * Runs on the main thread after doInBackground returns, which is why the views are only
         * updated here.
         */
        override fun onPostExecute(result: Unit) {
            super.onPostExecute(result)
            // The new adapter wraps dataArrayList itself, so the entries built on the worker
            // thread become visible here. The empty adapter from onCreate is discarded.
            adapter = InfoAdapter(this@InfoActivity, dataArrayList)
            recyclerView.adapter = adapter

            layoutManager = LinearLayoutManager(this@InfoActivity)
            recyclerView.layoutManager = layoutManager
        }
    }

    /**
     * Only the action bar's home button is handled here, and it closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        // Any other item falls through to the default handling, which decides the returned value.
        return super.onOptionsItemSelected(item)
    }
}

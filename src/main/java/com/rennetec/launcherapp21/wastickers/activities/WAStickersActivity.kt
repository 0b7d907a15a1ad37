package com.rennetec.launcherapp21.wastickers.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import res.R

/** The stickers screen, opened for a sticker pack. */
class WAStickersActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, category: String?, packId: String) =
            context.startActivity(Intent(context, WAStickersActivity::class.java).putExtra("category", category).putExtra("pack_id", packId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple)
        findViewById<TextView>(R.id.simpleTitle).text = getString(R.string.stickersPack, intent.getStringExtra("pack_id"))
    }
}

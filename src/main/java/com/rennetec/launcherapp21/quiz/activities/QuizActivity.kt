package com.rennetec.launcherapp21.quiz.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import res.R

/** The quiz, opened at a level. */
class QuizActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, level: String) =
            context.startActivity(Intent(context, QuizActivity::class.java).putExtra("level", level))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple)
        findViewById<TextView>(R.id.simpleTitle).text = getString(R.string.quizLevel, intent.getStringExtra("level"))
    }
}

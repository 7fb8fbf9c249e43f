/*
 * Shows a WebTransportModel's title above a WebView loading its url. start puts the model into the
 * intent as a Serializable under the private key, and onCreate reads it back.
 */
package web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galmeto.base.bean.WebTransportModel

/** Shows the title and loads the url of its WebTransportModel. */
class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails when the extra is missing, so the screen has to be opened through start
        // or with the same key.
        val model = intent.getSerializableExtra(KEY) as WebTransportModel
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(TextView(this).apply { text = model.title; textSize = 18f })
        root.addView(WebView(this).apply { loadUrl(model.url) })
        setContentView(root)
    }

    companion object {
        private const val KEY = "web_model"

        @JvmStatic
        fun start(context: Context, model: WebTransportModel) {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra(KEY, model))
        }
    }
}

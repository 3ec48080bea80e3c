package flagstore

import android.content.res.Resources
import androidx.annotation.RawRes
import com.renvalio.configuration.flags.feature.FeatureFlag
import org.json.JSONObject

/**
 * Reads the local flags from a raw JSON resource:
 * `{"flag_name": {"default": false, "UK": true, ...}, ...}` (country codes override the default).
 */
object FeatureFlagReader {

    fun read(resources: Resources, @RawRes rawId: Int): List<FeatureFlag> {
        val json = JSONObject(resources.openRawResource(rawId).bufferedReader().use { it.readText() })
        return json.keys().asSequence().map { name ->
            val values = json.getJSONObject(name)
            val countries = values.keys().asSequence().filter { it != "default" }
                .associateWith { values.getBoolean(it) }
            FeatureFlag(name, values.optBoolean("default", false), countries)
        }.toList()
    }
}

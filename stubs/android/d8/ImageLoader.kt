// Stand-in for the image library the SDK was built against (its minified names d8.*): an image loader holding its registered components; only the members the SDK calls.
package d8

import android.content.Context

class j_2 private constructor(private val context: Context) {
    fun d(): Builder = Builder(context)

    class Builder(private val context: Context) {
        private var components = b_2(emptyList(), emptyList())

        fun i(components: b_2): Builder = apply { this.components = components }

        fun d(): h_2 = h_2(context, components)
    }

    companion object {
        @JvmStatic
        fun a(context: Context): j_2 = j_2(context)
    }
}

class h_2(val context: Context, val components: b_2)

class b_2(val decoders: List<Any>, val fetchers: List<Pair<Any, Class<*>>>) {
    class Builder {
        private val decoders = mutableListOf<Any>()
        private val fetchers = mutableListOf<Pair<Any, Class<*>>>()

        fun a(decoderFactory: Any): Builder = apply { decoders.add(decoderFactory) }

        fun b(fetcherFactory: Any, type: Class<*>): Builder = apply { fetchers.add(fetcherFactory to type) }

        fun e(): b_2 = b_2(decoders.toList(), fetchers.toList())
    }

    companion object {
        @JvmStatic
        fun a_2(): Builder = Builder()
    }
}

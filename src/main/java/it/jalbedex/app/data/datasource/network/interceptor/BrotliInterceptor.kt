/*
 * Swaps Brotli-encoded response bodies for a decoding stream and leaves other responses untouched.
 */
package it.jalbedex.app.data.datasource.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

import okio.buffer
import okio.source

import org.brotli.dec.BrotliInputStream

/**
 * Decompress Brotli "Content-Encoding" responses
 */
class BrotliInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())

        // Only the exact value "br" matches, so a list such as "br, gzip" passes through
        // undecoded.
        if (response.header("Content-Encoding") == "br") {
            val body = response.body!!

            response = response.newBuilder()
                .body(
                    object : ResponseBody() {

                        // Wraps the original stream once, when the body is built, and decodes
                        // bytes only as the caller reads them.
                        val source = BrotliInputStream(body.source().inputStream())
                            .source()
                            .buffer()

                        override fun contentType() = body.contentType()
                        // -1 marks the length as unknown, because the decoded size differs from
                        // the encoded one.
                        override fun contentLength() = -1L
                        override fun source() = source
                    }
                )
                .build()
        }

        return response
    }
}

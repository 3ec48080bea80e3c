/*
 * Carries an image's source and optional path, read by Gson from the JSON keys "Source" and
 * "Path", and made Parcelable by kotlinx.parcelize so it can be written to a Parcel.
 */
package com.renvalio.menu.network.model

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
@SuppressLint("ParcelCreator")
class ImageSource(
    @SerializedName("Source") private val source: String,
    @SerializedName("Path") private val _path: String?
) : Parcelable {

    fun getSource() = source

    /**
     * A null path is reported as an empty string, but equals and hashCode still treat a null path
     * and an empty one as different.
     */
    fun getPath() = _path ?: ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageSource) return false

        if (source != other.source) return false
        if (_path != other._path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + (_path?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageSource(source=$source, _path=$_path)"
    }

    companion object
}

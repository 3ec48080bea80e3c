/*
 * Holds one help-centre article as Gson reads it from JSON with capitalised keys, and moves it
 * between Android components as a Parcelable. The localized getters choose the entry whose locale
 * is exactly "en" from the two localization lists and fall back to the plain fields. writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order. Each nullable
 * localization list is written as a presence flag, then a count, then its Localization entries.
 * equals and hashCode use every field, including the raw nullable lists.
 */
package com.renvalio.helpcentre.api.model.api.articles

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Article(
    @field:SerializedName(value = "Id")
    val id: String,
    @field:SerializedName(value = "Title")
    val title: String,
    @field:SerializedName(value = "Body")
    val body: String,
    @field:SerializedName(value = "SectionId")
    val sectionId: String,
    @field:SerializedName(value = "SectionName")
    val sectionName: String,
    @field:SerializedName(value = "SectionPosition")
    val sectionPosition: Int,
    @field:SerializedName(value = "LabelNames")
    private val labels: List<String>,
    @field:SerializedName(value = "ArticleLocalizations")
    private val _articleLocalizations: List<Localization>?,
    @field:SerializedName(value = "SectionLocalizations")
    private val _sectionLocalizations: List<Localization>?
) : Parcelable {

    val localizedTitle: String
        get() {
            // A null or empty list gives title. Otherwise the first "en" entry's slugTitle is
            // returned. For example, [Localization("x", "fr")] has no "en" entry, so the result
            // falls back to title.
            return if (_articleLocalizations.isNullOrEmpty()) {
                title
            } else {
                _articleLocalizations.firstOrNull { it.locale == "en" }?.slugTitle ?: title
            }
        }

    val localizedSectionName: String
        get() {
            return if (_sectionLocalizations.isNullOrEmpty()) {
                sectionName
            } else {
                // Unlike localizedTitle, a non-empty list with no "en" entry gives an empty string
                // here, not sectionName.
                _sectionLocalizations.firstOrNull { it.locale == "en" }?.slugTitle.orEmpty()
            }
        }

    /**
     * Never null: a null _articleLocalizations is replaced by emptyList(), so callers need no null
     * check.
     */
    val articleLocalizations: List<Localization>
        get() {
            return _articleLocalizations ?: emptyList()
        }

    val sectionLocalizations: List<Localization>
        get() {
            return _sectionLocalizations ?: emptyList()
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(sectionId)
        dest.writeString(sectionName)
        dest.writeInt(sectionPosition)
        // This is read back with createStringArrayList, which keeps the list's order.
        dest.writeStringList(labels)
        // A flag of 0 means null. A flag of 1 is followed by the size and then each entry. This
        // keeps null and empty lists apart across a round trip, which matters because equals
        // compares the raw lists.
        if (_articleLocalizations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_articleLocalizations.size)
            _articleLocalizations.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (_sectionLocalizations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_sectionLocalizations.size)
            _sectionLocalizations.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Article) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (body != other.body) return false
        if (sectionId != other.sectionId) return false
        if (sectionName != other.sectionName) return false
        if (sectionPosition != other.sectionPosition) return false
        if (labels != other.labels) return false
        // The raw nullable lists are compared here, so a null list and an empty list are unequal
        // even though both public getters return an empty list for them.
        if (_articleLocalizations != other._articleLocalizations) return false
        if (_sectionLocalizations != other._sectionLocalizations) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + sectionId.hashCode()
        result = 31 * result + sectionName.hashCode()
        result = 31 * result + sectionPosition.hashCode()
        result = 31 * result + labels.hashCode()
        // A null list adds 0, while an empty list adds the empty list's hash.
        result = 31 * result + (_articleLocalizations?.hashCode() ?: 0)
        result = 31 * result + (_sectionLocalizations?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The output includes the full body text.
        return "Article(id=$id, title=$title, body=$body, sectionId=$sectionId, sectionName=$sectionName, " +
            "sectionPosition=$sectionPosition, labels=$labels, _articleLocalizations=$_articleLocalizations, " +
            "_sectionLocalizations=$_sectionLocalizations)"
    }

    companion object CREATOR : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            // The reads must follow writeToParcel's order exactly, because a missing or extra read
            // shifts every later field. The !! makes a null string in the parcel throw instead of
            // producing an invalid Article.
            return Article(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                body = parcel.readString()!!,
                sectionId = parcel.readString()!!,
                sectionName = parcel.readString()!!,
                sectionPosition = parcel.readInt(),
                labels = parcel.createStringArrayList()!!,
                _articleLocalizations =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val builder = mutableListOf<Localization>()
                        repeat(parcel.readInt()) {
                            builder.add(Localization.CREATOR.createFromParcel(parcel))
                        }
                        builder
                    },
                _sectionLocalizations =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val builder = mutableListOf<Localization>()
                        repeat(parcel.readInt()) {
                            builder.add(Localization.CREATOR.createFromParcel(parcel))
                        }
                        builder
                    }
            )
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }
}

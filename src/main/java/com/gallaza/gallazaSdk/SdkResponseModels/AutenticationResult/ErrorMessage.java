/*
 * Holds one error text per language, with each field bound by Moshi to the JSON key named in its
 * @Json annotation, so a key missing from the JSON leaves that field null. Instances can also be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the 31 fields in the same order, because a Parcel is read back by position only. Getters
 * for en through it return the stored value, which may be null. Getters from sv onward return an
 * empty string instead of null.
 */
package com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ErrorMessage implements Parcelable {

    @Json(name = "en")
    private String en;
    @Json(name = "lt")
    private String lt;
    @Json(name = "ru")
    private String ru;
    @Json(name = "pl")
    private String pl;
    @Json(name = "ro")
    private String ro;
    @Json(name = "lv")
    private String lv;
    @Json(name = "fr")
    private String fr;
    @Json(name = "de")
    private String de;
    @Json(name = "it")
    private String it;
    @Json(name = "sv")
    private String sv;
    @Json(name = "es")
    private String es;
    @Json(name = "bg")
    private String bg;
    @Json(name = "et")
    private String et;
    @Json(name = "cs")
    private String cs;
    @Json(name = "nl")
    private String nl;
    @Json(name = "uk")
    private String uk;
    @Json(name = "pt")
    private String pt;
    @Json(name = "vi")
    private String vi;
    @Json(name = "sk")
    private String sk;
    @Json(name = "id")
    private String id;
    @Json(name = "hi")
    private String hi;
    @Json(name = "th")
    private String th;
    @Json(name = "hu")
    private String hu;
    @Json(name = "da")
    private String da;
    @Json(name = "el")
    private String el;
    @Json(name = "hr")
    private String hr;
    @Json(name = "no")
    private String no;
    @Json(name = "sr")
    private String sr;
    @Json(name = "fi")
    private String fi;
    @Json(name = "tr")
    private String tr;
    @Json(name = "zh")
    private String zh;

    /**
     * The 31 arguments are positional and follow the field order, so swapping two arguments
     * silently swaps the text of two languages.
     */
    public ErrorMessage(String en, String lt, String ru, String pl, String ro, String lv, String fr, String de,
                        String it, String sv, String es, String bg, String et, String cs, String nl, String uk, String pt,
                        String vi, String sk, String id, String hi, String th, String hu, String da, String el, String hr,
                        String no, String sr, String fi, String tr, String zh) {
        this.en = en;
        this.lt = lt;
        this.ru = ru;
        this.pl = pl;
        this.ro = ro;
        this.lv = lv;
        this.fr = fr;
        this.de = de;
        this.it = it;
        this.sv = sv;
        this.es = es;
        this.bg = bg;
        this.et = et;
        this.cs = cs;
        this.nl = nl;
        this.uk = uk;
        this.pt = pt;
        this.vi = vi;
        this.sk = sk;
        this.id = id;
        this.hi = hi;
        this.th = th;
        this.hu = hu;
        this.da = da;
        this.el = el;
        this.hr = hr;
        this.no = no;
        this.sr = sr;
        this.fi = fi;
        this.tr = tr;
        this.zh = zh;
    }

    /**
     * This getter and the others through getIt return the raw field, so callers must handle null
     * when the JSON lacked that language.
     */
    public String getEn() {
        return en;
    }

    public String getLt() {
        return lt;
    }

    public String getRu() {
        return ru;
    }

    public String getPl() {
        return pl;
    }

    public String getRo() {
        return ro;
    }

    public String getLv() {
        return lv;
    }

    public String getFr() {
        return fr;
    }

    public String getDe() {
        return de;
    }

    public String getIt() {
        return it;
    }

    /**
     * From this getter on, a missing language comes back as an empty string rather than null.
     */
    public String getSv() {
        return this.sv == null ? "" : sv;
    }

    public String getEs() {
        return this.es == null ? "" : es;
    }

    public String getBg() {
        return this.bg == null ? "" : bg;
    }

    /**
     * The getter name uses an uppercase T (getET), so callers must use that exact spelling.
     */
    public String getET() {
        return this.et == null ? "" : et;
    }

    public String getCs() {
        return this.cs == null ? "" : cs;
    }

    public String getNl() {
        return this.nl == null ? "" : nl;
    }
    public String getUk() {
        return this.uk == null ? "" : uk;
    }
    public String getPt() {
        return this.pt == null ? "" : pt;
    }
    public String getVi() {
        return this.vi == null ? "" : vi;
    }

    public String getSk() {
        return this.sk == null ? "" : sk;
    }

    public String getId() {
        return this.id == null ? "" : id;
    }

    public String getHi() {
        return this.hi == null ? "" : hi;
    }

    public String getTh() {
        return this.th == null ? "" : th;
    }

    public String getHu() {
        return this.hu == null ? "" : hu;
    }

    public String getDa() {
        return this.da == null ? "" : da;
    }

    public String getEl() {
        return this.el == null ? "" : el;
    }

    public String getHr() {
        return this.hr == null ? "" : hr;
    }

    public String getNo() {
        return this.no == null ? "" : no;
    }

    public String getSr() {
        return this.sr == null ? "" : sr;
    }

    public String getFi() {
        return this.fi == null ? "" : fi;
    }

    public String getTr() {
        return this.tr == null ? "" : tr;
    }

    public String getZh() {
        return this.zh == null ? "" : zh;
    }

    @Override
    public int describeContents() {
        // Returning 0 says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes all 31 strings in declaration order. writeString accepts null, so missing
        // languages stay null after a round trip.
        parcel.writeString(en);
        parcel.writeString(lt);
        parcel.writeString(ru);
        parcel.writeString(pl);
        parcel.writeString(ro);
        parcel.writeString(lv);
        parcel.writeString(fr);
        parcel.writeString(de);
        parcel.writeString(it);
        parcel.writeString(sv);

        parcel.writeString(es);
        parcel.writeString(bg);
        parcel.writeString(et);
        parcel.writeString(cs);
        parcel.writeString(nl);

        parcel.writeString(uk);
        parcel.writeString(pt);
        parcel.writeString(vi);
        parcel.writeString(sk);
        parcel.writeString(id);

        parcel.writeString(hi);
        parcel.writeString(th);
        parcel.writeString(hu);
        parcel.writeString(da);
        parcel.writeString(el);

        parcel.writeString(hr);
        parcel.writeString(no);
        parcel.writeString(sr);
        parcel.writeString(fi);
        parcel.writeString(tr);
        parcel.writeString(zh);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. A new field must be added
     * at the same position in both methods, or every later language shifts by one.
     */
    public ErrorMessage(Parcel in) {
        en = in.readString();
        lt = in.readString();
        ru = in.readString();
        pl = in.readString();
        ro = in.readString();
        lv = in.readString();
        fr = in.readString();
        de = in.readString();
        it = in.readString();
        sv = in.readString();

        es = in.readString();
        bg = in.readString();
        et = in.readString();
        cs = in.readString();
        nl = in.readString();

        uk = in.readString();
        pt = in.readString();
        vi = in.readString();
        sk = in.readString();
        id = in.readString();

        hi = in.readString();
        th = in.readString();
        hu = in.readString();
        da = in.readString();
        el = in.readString();

        hr = in.readString();
        no = in.readString();
        sr = in.readString();
        fi = in.readString();
        tr = in.readString();
        zh = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray
     * returns an array whose entries are all null.
     */
    public static final Creator<ErrorMessage> CREATOR = new Creator<ErrorMessage>() {
        @Override
        public ErrorMessage createFromParcel(Parcel in) {
            return new ErrorMessage(in);
        }

        @Override
        public ErrorMessage[] newArray(int size) {
            return new ErrorMessage[size];
        }
    };
}

/*
 * Picks the translation of a privacy policy that matches a locale string. resolvePolicy finds the
 * first GallazaLocaleEnum entry whose locale equals the string, then reads the field of the same
 * name from the policy. A null policy gives null text but keeps the recognised flag.
 */
package privacy

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PrivacyPolicy

object PrivacyPolicyLocator {
    // The second value tells whether the locale was recognised; unknown locales fall back to English.
    @JvmStatic
    fun resolvePolicy(locale: String, policy: PrivacyPolicy?): Pair<String?, Boolean> {
        // The match is exact and case-sensitive, so any string that equals no entry's locale lands
        // in the null branch.
        return when (GallazaLocaleEnum.values().find { it.locale == locale }) {
            // A recognised locale whose translation is missing returns null, not the English text;
            // only an unmatched locale falls back.
            GallazaLocaleEnum.LT -> Pair(policy?.lt, true)
            GallazaLocaleEnum.PL -> Pair(policy?.pl, true)
            GallazaLocaleEnum.EN -> Pair(policy?.en, true)
            GallazaLocaleEnum.RU -> Pair(policy?.ru, true)
            GallazaLocaleEnum.RO -> Pair(policy?.ro, true)
            GallazaLocaleEnum.LV -> Pair(policy?.lv, true)
            GallazaLocaleEnum.FR -> Pair(policy?.fr, true)
            GallazaLocaleEnum.IT -> Pair(policy?.it, true)
            GallazaLocaleEnum.DE -> Pair(policy?.de, true)
            GallazaLocaleEnum.ES -> Pair(policy?.es, true)
            GallazaLocaleEnum.SV -> Pair(policy?.sv, true)
            GallazaLocaleEnum.BG -> Pair(policy?.bg, true)
            GallazaLocaleEnum.ET -> Pair(policy?.et, true)
            GallazaLocaleEnum.CS -> Pair(policy?.cs, true)
            GallazaLocaleEnum.NL -> Pair(policy?.nl, true)
            GallazaLocaleEnum.UK -> Pair(policy?.uk, true)
            GallazaLocaleEnum.PT -> Pair(policy?.pt, true)
            GallazaLocaleEnum.VI -> Pair(policy?.vi, true)
            GallazaLocaleEnum.SK -> Pair(policy?.sk, true)
            GallazaLocaleEnum.ID -> Pair(policy?.id, true)
            GallazaLocaleEnum.HI -> Pair(policy?.hi, true)
            GallazaLocaleEnum.TH -> Pair(policy?.th, true)
            GallazaLocaleEnum.HU -> Pair(policy?.hu, true)
            GallazaLocaleEnum.DA -> Pair(policy?.da, true)
            GallazaLocaleEnum.EL -> Pair(policy?.el, true)
            GallazaLocaleEnum.HR -> Pair(policy?.hr, true)
            GallazaLocaleEnum.NO -> Pair(policy?.no, true)
            GallazaLocaleEnum.SR -> Pair(policy?.sr, true)
            GallazaLocaleEnum.FI -> Pair(policy?.fi, true)
            GallazaLocaleEnum.TR -> Pair(policy?.tr, true)
            GallazaLocaleEnum.ZH -> Pair(policy?.zh, true)
            // The when is used as a value and covers null plus every entry, so adding an entry to
            // GallazaLocaleEnum without a branch here stops compilation.
            null -> Pair(policy?.en, false)
        }
    }
}

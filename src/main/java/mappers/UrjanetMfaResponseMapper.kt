package mappers

import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodEnum
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaLoggedIn
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaLoginResponse
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFACaptcha
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAError
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFANotification
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAOneTimeCode
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAPassCode
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAQuestion
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAResponse

/** Reads the provider's MFA status answer as the login's outcome. */
object UrjanetMfaResponseMapper {

    /**
     * A challenge the user answers becomes its MFA-required kind (carrying what it shows); with no
     * challenge left a successful answer means logged in. Anything else (a failed answer, or a
     * response-code challenge still pending) is an MFA error.
     */
    fun toLoginResponse(response: MiraliaMFAResponse): MiraliaLoginResponse = when (response.challenge) {
        MFAMethodEnum.CAPTCHA.value -> MiraliaMFACaptcha(response, response.captchaImage)
        MFAMethodEnum.ONE_TIME_CODE.value ->
            MiraliaMFAOneTimeCode(response, response.codeReceivingOptions, response.knownCodeOption)
        MFAMethodEnum.QUESTION.value -> MiraliaMFAQuestion(response, response.question)
        MFAMethodEnum.NOTIFICATION.value -> MiraliaMFANotification(response)
        MFAMethodEnum.PASS_CODE.value -> MiraliaMFAPassCode(response)
        null -> if (response.success == true) MiraliaLoggedIn else MiraliaMFAError
        else -> MiraliaMFAError
    }
}

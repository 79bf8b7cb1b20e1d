package com.gallaza.gallazaSdk.providerselection.domain.models

/**
 * Outcome of a provider login: logged in, failed, or an MFA challenge to answer.
 */
sealed class MiraliaLoginResponse

object MiraliaLoggedIn : MiraliaLoginResponse()

object MiraliaMFAError : MiraliaLoginResponse()

/**
 * An MFA challenge; method is the backend's answer that carries it. Open (not sealed): the MFA
 * screens handle only the kinds they show.
 */
abstract class MiraliaMFARequired(val method: MiraliaMFAResponse) : MiraliaLoginResponse()

class MiraliaMFACaptcha(method: MiraliaMFAResponse, val captchaImage: String?) : MiraliaMFARequired(method)

class MiraliaMFAOneTimeCode(
    method: MiraliaMFAResponse,
    val codeReceivingOptions: List<String>?,
    val knownCodeOption: String?
) : MiraliaMFARequired(method)

class MiraliaMFAQuestion(method: MiraliaMFAResponse, val question: String?) : MiraliaMFARequired(method)

class MiraliaMFANotification(method: MiraliaMFAResponse) : MiraliaMFARequired(method)

class MiraliaMFAPassCode(method: MiraliaMFAResponse) : MiraliaMFARequired(method)

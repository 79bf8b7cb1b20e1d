/*
 * Declares the SDK's HTTP endpoints as a Retrofit interface, from which Retrofit generates an
 * implementation at runtime that turns each annotated method into a request built from its path,
 * query, header and body annotations and arguments. Each call returns an RxJava Single or
 * Observable that sends the request only when subscribed and emits the converted body, or an error
 * for a failed call or a non-2xx status. Session-style endpoints carry the auth token in a request
 * body or an authToken query, while client-scoped ones take a scanRef path segment plus an
 * Authorization header. A path with a leading slash resolves against the host root, so any path in
 * the base URL is dropped; one without it is appended to the base URL's path.
 */
package com.gallaza.gallazaSdk.networking.domain.utils.apiservies;

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternalDTO;
import com.gallaza.gallazaSdk.backgrounduploading.domain.models.BackgroundPhotosRequestModel;
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel;
import com.gallaza.gallazaSdk.core.domain.models.CountryCodeDTO;
import com.gallaza.gallazaSdk.core.domain.models.CountryDTO;
import com.gallaza.gallazaSdk.core.domain.models.SdkVersionModel;
import com.gallaza.gallazaSdk.core.domain.models.SmartEnginesBundleResponse;
import com.gallaza.gallazaSdk.errorhandling.domain.models.CancelIdentificationReportModel;
import com.gallaza.gallazaSdk.features.bankverification.domain.models.BankCountryList;
import com.gallaza.gallazaSdk.features.bankverification.domain.models.BankVerificationToken;
import com.gallaza.gallazaSdk.features.bankverification.domain.models.BankVerificationTokenBody;
import com.gallaza.gallazaSdk.features.bankverification.domain.models.FetchBankListResponse;
import com.gallaza.gallazaSdk.features.eidsesson.domain.models.DigitalIdCreateRequest;
import com.gallaza.gallazaSdk.features.emailverification.domain.models.SendEmailCodeBody;
import com.gallaza.gallazaSdk.features.emailverification.domain.models.VerifyEmailCodeBody;
import com.gallaza.gallazaSdk.features.privacypolicy.domain.models.SubmitPrivacyPolicy;
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionFileUploadModel;
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionFileUploadResponseModel;
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireList;
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireSubmissionModel;
import com.gallaza.gallazaSdk.features.smsverification.domain.models.SendSMSCodeBody;
import com.gallaza.gallazaSdk.features.smsverification.domain.models.VerifySMSCodeBody;
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentDataAfterAnalyzationDTO;
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeDTO;
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest;
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.CountrySetRequest;
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.DocumentTypeRequest;
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.PdfUploadModel;
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.SetDeviceTypeForAPI;
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.StreamPost;
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfoDTO;
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.URLResponse;
import com.gallaza.gallazaSdk.garvelio.domain.models.StartProcessingResponseModel;
import com.gallaza.gallazaSdk.liveness.data.models.LivelinessLicenseDTO;
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessSessionTokenResponseDTO;
import com.gallaza.gallazaSdk.nfcreading.data.models.NFCReadingKeyValuesModelDTO;
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCDataModel;
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingFailedRequestModel;
import com.gallaza.gallazaSdk.providerselection.domain.models.MFASubmissionModel;
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderCredentials;
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderListDTO;
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAResponse;
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaStatusResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import app.digitid.model.DigitIdSessionResponse;
import app.digitid.model.DigitIdStatusResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import app.verification.VerificationStatus;

import identity.phone.PhoneVerificationState;

/**
 * The return types need an RxJava 3 call adapter, and the model types a body converter, registered
 * on the Retrofit builder that creates this service.
 */
public interface APIService {
    /**
     * The declared Content-Type replaces whatever type the converter would attach to the
     * serialized AuthTokenRequest.
     */
    @Headers("Content-Type: application/json")
    @POST("partner/info")
    Single<PartnerInfoDTO> getPartnerInfo(@Body AuthTokenRequest authTokenRequest);

    /**
     * The raw ResponseBody is returned unparsed, so the caller must read or close it to free the
     * connection; a non-2xx status still arrives as an error, not as a body.
     */
    @Headers("Content-Type: application/json")
    @POST("token/start-session")
    Single<ResponseBody> startSessionObservable(@Body AuthTokenRequest authTokenRequest);

    /*
     * Settings api section
     * */
    @Headers("Content-Type: application/json")
    @POST("identification/set/platform")
    Single<SetDeviceTypeForAPI> setDeviceTypeForAPI(@Body SetDeviceTypeForAPI setDeviceTypeForAPI);

    /**
     * A null authToken drops the query parameter rather than sending an empty one, and the fixed
     * Accept-Language header asks for English country data.
     */
    @GET("identification/list/country")
    @Headers({"Accept-Language: en"})
    Single<List<CountryDTO>> getCountryList(@Query("authToken") String authToken);

    /**
     * Only success or failure matters here, since the returned ResponseBody is not converted.
     */
    @Headers("Content-Type: application/json")
    @POST("identification/set/country")
    Single<ResponseBody> setIssuingCountryObservable(@Body CountrySetRequest countrySetRequest);

    /**
     * Relative path, so for a base URL ending in /api/ the request goes to
     * /api/document/list-v3?authToken=… .
     */
    @GET("document/list-v3")
    Single<List<DocumentTypeDTO>> getDocumentsTypes(@Query("authToken") String authToken);

    @Headers("Content-Type: application/json")
    @POST("document/set")
    Single<ResponseBody> setDocumentTypeObservable(@Body DocumentTypeRequest documentTypeRequest);

    /**
     * Unlike the set-country and set-document calls, this start call parses its reply into
     * StartProcessingResponseModel.
     */
    @Headers("Content-Type: application/json")
    @POST("identification/start-process")
    Single<StartProcessingResponseModel> startProcessObservable(@Body AuthTokenRequest authTokenRequest);

    /*
     * Smart Engines part
     * */
    @GET("document/get-v2")
    Single<DocumentDataAfterAnalyzationDTO> getDocumentDataAfterAnalyzation(@Query("authToken") String authToken);

    /**
     * The country argument is URL-encoded into the path, so "LT" yields
     * /smartengines/template-mobile/LT/V26 at the host root; a null country makes Retrofit throw
     * instead of sending.
     */
    @POST("/smartengines/template-mobile/{country}/V26")
    Single<SmartEnginesBundleResponse> getSmartEnginesUrl(@Path("country") String country, @Body AuthTokenRequest tokenRequest);

    @GET
    Single<ResponseBody> getSmartEnginesFile(@Url String url);

    /**
     * Takes the same StreamPost body as streamPhotoNewObservable and returns the same result type,
     * so the two differ only in the endpoint they reach.
     */
    @Headers("Content-Type: application/json")
    @POST("storage/store/upload-v4")
    Single<PhotoUploadResultModel> streamUploadPhotoNewObservable(@Body StreamPost streamPost);

    @Headers("Content-Type: application/json")
    @POST("storage/store/stream-v4")
    Single<PhotoUploadResultModel> streamPhotoNewObservable(@Body StreamPost streamPost);

    /**
     * Leading slash: resolves at the host root, not under the base URL's path.
     */
    @POST("/storage/store/pdf-v2")
    @Headers("Content-Type: application/json")
    Single<PhotoUploadResultModel> storeUploadPdf(@Body PdfUploadModel uploadModel);

    /**
     * Takes no token or body, so the country comes only from what the server derives from the
     * request itself.
     */
    @GET("other/geoip-country")
    Single<CountryCodeDTO> getCountryByIp();

    /**
     * Shares CancelIdentificationReportModel with cancelIdentification; only the endpoint decides
     * whether the session is reported as an error or cancelled.
     */
    @Headers("Content-Type: application/json")
    @POST("/identification/error")
    Single<ResponseBody> reportError(@Body CancelIdentificationReportModel cancelIdentificationReportModel);

    @Headers("Content-Type: application/json")
    @POST("/identification/cancel")
    Single<ResponseBody> cancelIdentification(@Body CancelIdentificationReportModel cancelIdentificationReportModel);

    /**
     * Takes no arguments, so any session context must come from headers added outside this
     * interface.
     */
    @GET("liveliness/license/mobile")
    Single<LivelinessLicenseDTO> getLivelinessLicense();

    @Headers("Content-Type: application/json")
    @POST("identification/get/redirect-url")
    Single<URLResponse> getRedirectUrlResponse(@Body AuthTokenRequest authTokenRequest);

    /**
     * Sends the background photo model as JSON to the videozip endpoint and discards the reply
     * body unparsed.
     */
    @Headers("Content-Type: application/json")
    @POST("/storage/store/videozip-v2")
    Single<ResponseBody> uploadBackgroundPhotosToCore(@Body BackgroundPhotosRequestModel backgroundPhotosRequestModel);

    /**
     * Polled with the same AuthTokenRequest as the other session calls; the result is converted
     * into AuthenticationResultResponseInternalDTO.
     */
    @Headers("Content-Type: application/json")
    @POST("identification/get/result")
    Single<AuthenticationResultResponseInternalDTO> checkAuthenticationStatusObservable(@Body AuthTokenRequest authTokenRequest);

    /**
     * Returns the token that the liveness session needs.
     */
    @Headers("Content-Type: application/json")
    @POST("liveliness/session-token/v3")
    Single<LivenessSessionTokenResponseDTO>  getSessionTokenLiveness(
            @Body AuthTokenRequest authTokenRequest);

    /**
     * Leading slash, so the base URL's path is not prepended.
     */
    @Headers("Content-Type: application/json")
    @POST("/identification/get-providers")
    Single<ProviderListDTO> getProviderList(@Body AuthTokenRequest authTokenRequest);

    /**
     * The three Miralia lookups return f_2 where their neighbours return j_2. Callers subscribe to
     * that exact type, so changing it breaks them.
     */
    @Headers("Content-Type: application/json")
    @POST("/identification/login-miralia")
    Observable<ResponseBody> checkProviderCredentials(@Body ProviderCredentials providerCredentials);

    /**
     * As an Observable from Retrofit's adapter, this emits one item and then completes, or emits
     * an error.
     */
    @Headers("Content-Type: application/json")
    @POST("/identification/get-miralia-status")
    Observable<MiraliaStatusResponse> getMiraliaStatus(@Body AuthTokenRequest tokenRequest);

    @Headers("Content-Type: application/json")
    @POST("/identification/get-miralia-mfa")
    Observable<MiraliaMFAResponse> getMiraliaMFA(@Body AuthTokenRequest tokenRequest);

    /**
     * Unlike the three lookups above, this submission returns a Single.
     */
    @Headers("Content-Type: application/json")
    @POST("/identification/submit-miralia-mfa")
    Single<ResponseBody> submitMiraliaMFA(@Body MFASubmissionModel mfaSubmissionModel);

    /**
     * Returns an Observable of the NFC key values; like the lookups above, it emits once and
     * completes.
     */
    @Headers("Content-Type: application/json")
    @POST("/nfc/init")
    Observable<NFCReadingKeyValuesModelDTO> getNFCKeyValues(@Body AuthTokenRequest authTokenRequest);

    @Headers("Content-Type: application/json")
    @POST("/nfc/process")
    Single<ResponseBody> sendNFCDataGroups(@Body NFCDataModel nfcDataModel);

    /**
     * Reports a failed NFC read; the reply body is returned unparsed.
     */
    @Headers("Content-Type: application/json")
    @POST("/nfc/failed")
    Single<ResponseBody> setNFCReadingFailed(@Body NFCReadingFailedRequestModel nfcReadingFailedRequestModel);

    /**
     * The Authorization value is sent exactly as passed, so the caller must add any scheme prefix;
     * a null value omits the header, while a null scanRef throws before sending.
     */
    @GET("/identification/clients/{scanRef}")
    Single<QuestionnaireList> fetchQuestionnaire(@Path("scanRef") String scanRef,
                                                     @Header("Authorization") String auth);

    /**
     * The trailing slash is part of the request path exactly as written.
     */
    @PUT("/identification/identifications/{scanRef}/")
    Single<ResponseBody> submitQuestionnaire(@Path("scanRef") String scanRef,
                                                 @Body QuestionnaireSubmissionModel submissionModel,
                                                 @Header("Authorization") String auth);

    /**
     * Unlike its neighbours, this path has no leading slash, so it is appended to the base URL's
     * path; both scanRef and questionRef are substituted and encoded.
     */
    @POST("identification/clients/{scanRef}/questionnaire/questions/{questionRef}/files/")
    Single<QuestionFileUploadResponseModel> uploadQuestionnaireFile(@Path("scanRef") String scanRef,
                                                                         @Path("questionRef") String questionRef,
                                                                         @Body QuestionFileUploadModel model,
                                                                         @Header("Authorization") String auth
                                                                         );

    /**
     * STARTS bank verification
     */
    @GET("/bank/countries")
    Single<BankCountryList> fetchBankCountries();

    /**
     * The country filter travels as a query parameter, so a null country sends the request without
     * it.
     */
    @GET("/bank/aspsps")
    Single<FetchBankListResponse> fetchBankList(
            @Query("country") String country,
            @Header("Authorization") String auth);

    /**
     * POST to bank-token/ with a trailing slash, while checkBankVerificationToken GETs bank-token
     * without one; these are distinct request paths.
     */
    @POST("/identification/clients/{scanRef}/bank-token/")
    Single<BankVerificationToken> generateBankVerificationToken(@Path("scanRef") String scanRef,
                                                                    @Body BankVerificationTokenBody body,
                                                                    @Header("Authorization") String auth);


    /**
     * The reply is converted back into the same BankVerificationTokenBody type that was sent.
     */
    @PATCH("/bank/tokens/configuration/")
    Single<BankVerificationTokenBody> patchBankVerificationToken(@Body BankVerificationTokenBody body,
                                                                     @Header("Authorization") String auth);

    @GET("/identification/clients/{scanRef}/bank-token")
    Single<BankVerificationToken> checkBankVerificationToken(@Path("scanRef") String scanRef,
                                                                 @Header("Authorization") String auth);

    /**
     * Parameter order does not affect the request; the header and body are placed by their
     * annotations.
     */
    @POST("/identification/identifications/{scanRef}/digital-id/")
    Single<DigitIdSessionResponse> createDigitIdSession(@Path("scanRef") String scanRef,
                                                            @Header("Authorization") String auth,
                                                            @Body DigitalIdCreateRequest body);

    @GET("/identification/identifications/{scanRef}/digital-id")
    Single<DigitIdSessionResponse> getDigitIdSession(@Path("scanRef") String scanRef,
                                                         @Header("Authorization") String authorization);

    @POST("/identification/identifications/{scanRef}/digital-id/status/")
    Single<DigitIdStatusResponse> checkDigitIdSessionStatus(@Path("scanRef") String scanRef,
                                                                @Header("Authorization") String authorization);

    /**
     * END bank verification
     */

    /*
    * STARTS email verification
    * */

    @POST("/identification/clients/{scanRef}/email-verification/")
    Single<VerificationStatus> sendEmailCode(@Path("scanRef") String scanRef,
                                                 @Header("Authorization") String auth,
                                                 @Body SendEmailCodeBody body);

    /**
     * Returns the same VerificationStatus type as sendEmailCode, so both the send step and the
     * verify step report through one model.
     */
    @POST("/identification/clients/{scanRef}/email-verification/verify/")
    Single<VerificationStatus> verifyEmailCode(@Path("scanRef") String scanRef,
                                                   @Header("Authorization") String auth,
                                                   @Body VerifyEmailCodeBody body);

    /*
    * STARTS sms verification
    * */

    @POST("/identification/clients/{scanRef}/phone-verification/")
    Single<PhoneVerificationState> sendSMSCode(@Path("scanRef") String scanRef,
                                                 @Header("Authorization") String auth,
                                                 @Body SendSMSCodeBody body);

    /**
     * Mirrors the email pair: the send and verify steps share PhoneVerificationState as their
     * reply type.
     */
    @POST("/identification/clients/{scanRef}/phone-verification/verify/")
    Single<PhoneVerificationState> verifySMSCode(@Path("scanRef") String scanRef,
                                                   @Header("Authorization") String auth,
                                                   @Body VerifySMSCodeBody body);

    //Privacy policy handling
    @POST("/identification/submit-privacy-policy")
    Single<ResponseBody> submitPrivacyPolicy(@Body SubmitPrivacyPolicy body,
                                                 @Header("Authorization") String auth);

    /**
     * The declared JSON Content-Type overrides the converter's type for the SDK version body.
     */
    @Headers("Content-Type: application/json")
    @POST("identification/set-sdk-versions")
    Single<ResponseBody> setSdkVersion(@Body SdkVersionModel sdkVersionModel);
}

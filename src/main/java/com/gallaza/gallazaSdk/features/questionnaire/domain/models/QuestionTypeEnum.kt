package com.gallaza.gallazaSdk.features.questionnaire.domain.models

/** The input a questionnaire question asks for; each has its own row in the questionnaire screen. */
enum class QuestionTypeEnum {
    TEXT,
    TEXT_AREA,
    EMAIL,
    PASSWORD,
    TEL,
    URL,
    INTEGER,
    FLOAT,
    DATE,
    TIME,
    DATETIME,
    COLOR,
    CHECKBOX,
    RADIO,
    SELECT,
    SELECT_MULTI,
    LIST,
    COUNTRY,
    COUNTRY_MULTI,
    FILE,
    FILE_MULTI,
}

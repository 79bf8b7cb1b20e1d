/*
 * Evaluates text conditions such as "question.field == expected" or "!=", joined by "||" or "&&",
 * against stored answers keyed by question, then field, then "value". evaluateSection reduces a
 * section's condition to one Boolean. splitByCondition sorts a question into a pair of true and
 * false lists. Both split the condition into terms, split each term on its operator, take the
 * question and field keys from the left side around its first dot, and pass each term to
 * evaluateEquals or evaluateNotEquals. Those return null when no answer is stored. filterByField
 * picks out the questions whose condition names a given question and field.
 */
package app.questionnaire

import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireQuestion
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireSection
import gallaza.config.value.ConfigValue
import util.normalize

object QuestionnaireConditions {

    /**
     * Returns null when the section or its condition is null, or when no term holds "==" or "!=";
     * otherwise true or false. A term whose answer is missing counts as false here, because each
     * result is compared with true.
     */
    fun evaluateSection(
        section: QuestionnaireSection?,
        values: Map<String, Map<out String?, Map<String, ConfigValue?>>>
    ): Boolean? {
        var result: Boolean? = null
        // "||" is checked first, so a condition holding both "||" and "&&" is split only on "||",
        // and any "&&" stays inside the terms.
        if (section?.condition?.contains("||") == true) {
            val sections = section.condition.split("||")
            sections.forEach {
                if (it.contains("==")) {
                    val variables = it.split("==")
                    // The left side must contain a dot, or the [1] lookup throws
                    // IndexOutOfBoundsException; for "q1.color == red" the question key is the
                    // part before the first dot and the field key is the part after it, and
                    // anything after a second dot is ignored.
                    val questionKey = variables[0].normalize().split(".").first()
                    val fieldKey = variables[0].normalize().split(".")[1]
                    // Once any term is true, the remaining terms are skipped, which gives OR
                    // semantics; a null result from evaluateEquals is stored as false.
                    if (result != true) {
                        result = evaluateEquals(
                            values,
                            variables[1].normalize(),
                            questionKey,
                            fieldKey
                        ) == true
                    }
                }
                // This check is separate from the "==" check, so a term with neither operator
                // leaves result unchanged; if no term has an operator, result stays null.
                if (it.contains("!=")) {
                    val variables = it.split("!=")
                    val questionKey = variables[0].normalize().split(".").first()
                    val fieldKey = variables[0].normalize().split(".")[1]
                    if (result != true) {
                        result = evaluateNotEquals(
                            values,
                            variables[1].normalize(),
                            questionKey,
                            fieldKey
                        ) == true
                    }
                }
            }
        } else if (section?.condition?.contains("&&") == true) {
            // Holds one entry for each term that is true; false, null and operator-less terms add
            // nothing.
            val trueList = mutableListOf<Boolean>()
            val sections = section.condition.split("&&")
            sections.forEach {
                if (it.contains("==")) {
                    val variables = it.split("==")
                    val bool = evaluateEquals(
                        values,
                        variables[1].normalize(),
                        variables[0].normalize().split(".").first(),
                        variables[0].normalize().split(".")[1]
                    )
                    if (bool == true) {
                        trueList.add(true)
                    }
                }
                if (it.contains("!=")) {
                    val variables = it.split("!=")
                    val bool = evaluateNotEquals(
                        values,
                        variables[1].normalize(),
                        variables[0].normalize().split(".").first(),
                        variables[0].normalize().split(".")[1]
                    )
                    if (bool == true) {
                        trueList.add(true)
                    }
                }
            }

            // True only when every term was true: for "q1.a == x && q2.b != y", with a equal to x
            // but b equal to y, trueList has 1 entry for 2 terms, so the result is false.
            result = trueList.size == sections.size
        } else {
            // Single comparison with no connector; if the text held both operators, the "!=" check
            // below would run last and its result would win.
            if (section != null && section.condition?.contains("==") == true) {
                val variables = section.condition.split("==")
                result = evaluateEquals(
                    values,
                    variables[1].normalize(),
                    variables[0].normalize().split(".").first(),
                    variables[0].normalize().split(".")[1]
                ) == true
            }

            if (section != null && section.condition?.contains("!=") == true) {
                val variables = section.condition.split("!=")
                result = evaluateNotEquals(
                    values,
                    variables[1].normalize(),
                    variables[0].normalize().split(".").first(),
                    variables[0].normalize().split(".")[1]
                ) == true
            }
        }

        return result
    }

    /**
     * Returns (trueList, falseList), each holding at most the given question; a null question or
     * condition gives two empty lists. Terms whose answer is missing count toward neither list, so
     * a question can land in neither list, and with "||" it can land in both.
     */
    fun splitByCondition(
        question: QuestionnaireQuestion?,
        values: Map<String, Map<out String?, Map<String, ConfigValue?>>>
    ): Pair<MutableList<QuestionnaireQuestion>, MutableList<QuestionnaireQuestion>> {
        val trueList = mutableListOf<QuestionnaireQuestion>()
        val falseList = mutableListOf<QuestionnaireQuestion>()

        if (question?.condition?.contains("||") == true) {
            val tempTrueList = mutableListOf<QuestionnaireQuestion>()
            val tempFalseList = mutableListOf<QuestionnaireQuestion>()
            if (question == null) return tempTrueList to tempFalseList
            if (question.condition != null) {
                question.condition.split("||").forEach {
                    if (it.contains("==")) {
                        val variables = it.split("==")
                        val bool =
                            evaluateEquals(
                                values,
                                variables[1].normalize(),
                                variables[0].normalize().split(".").first(),
                                variables[0].normalize().split(".")[1]
                            )
                        // The temp lists only record term outcomes: the question is added once for
                        // each true or false term.
                        if (bool == true) {
                            tempTrueList.add(question)
                        } else if (bool == false) {
                            tempFalseList.add(question)
                        }
                    }
                    if (it.contains("!=")) {
                        val variables = it.split("!=")
                        val bool =
                            evaluateNotEquals(
                                values,
                                variables[1].normalize(),
                                variables[0].normalize().split(".").first(),
                                variables[0].normalize().split(".")[1]
                            )

                        if (bool == true) {
                            tempTrueList.add(question)
                        } else if (bool == false) {
                            tempFalseList.add(question)
                        }
                    }
                }

                // OR semantics: any true term puts the question in trueList and, on its own, any
                // false term puts it in falseList, so "q1.a == x || q2.b == y" with one match and
                // one mismatch lands in both lists.
                if (tempTrueList.isNotEmpty()) {
                    trueList.add(question)
                }
                if (tempFalseList.isNotEmpty()) {
                    falseList.add(question)
                }
            }
        } else if (question?.condition?.contains("&&") == true) {
            val tempTrueList = mutableListOf<QuestionnaireQuestion>()
            val tempFalseList = mutableListOf<QuestionnaireQuestion>()
            if (question == null) return tempTrueList to tempFalseList
            if (question.condition != null) {
                question.condition.split("&&").forEach {
                    if (it.contains("==")) {
                        val variables = it.split("==")
                        val bool =
                            evaluateEquals(
                                values,
                                variables[1].normalize(),
                                variables[0].normalize().split(".").first(),
                                variables[0].normalize().split(".")[1]
                            )
                        if (bool == true) {
                            tempTrueList.add(question)
                        } else if (bool == false) {
                            tempFalseList.add(question)
                        }
                    }
                    if (it.contains("!=")) {
                        val variables = it.split("!=")
                        val bool =
                            evaluateNotEquals(
                                values,
                                variables[1].normalize(),
                                variables[0].normalize().split(".").first(),
                                variables[0].normalize().split(".")[1]
                            )

                        if (bool == true) {
                            tempTrueList.add(question)
                        } else if (bool == false) {
                            tempFalseList.add(question)
                        }
                    }
                }

                // AND semantics: the question goes to trueList only when every term is true, such
                // as 2 true out of 2 terms. Otherwise it goes to falseList if at least one term
                // was false. When the shortfall comes only from missing answers, it goes to
                // neither list.
                if (tempTrueList.size == question.condition.split("&&").size) {
                    trueList.add(question)
                } else if (tempFalseList.isNotEmpty()) {
                    falseList.add(question)
                }
            }
        } else {
            val tempTrueList = mutableListOf<QuestionnaireQuestion>()
            val tempFalseList = mutableListOf<QuestionnaireQuestion>()
            if (question == null) return tempTrueList to tempFalseList
            if (question.condition != null) {
                if (question.condition.contains("==")) {
                    val variables = question.condition.split("==")
                    val bool =
                        evaluateEquals(
                            values,
                            variables[1].normalize(),
                            variables[0].normalize().split(".").first(),
                            variables[0].normalize().split(".")[1]
                        )
                    if (bool == true) {
                        tempTrueList.add(question)
                    } else if (bool == false) {
                        tempFalseList.add(question)
                    }
                }
                if (question.condition.contains("!=")) {
                    val variables = question.condition.split("!=")
                    val bool =
                        evaluateNotEquals(
                            values,
                            variables[1].normalize(),
                            variables[0].normalize().split(".").first(),
                            variables[0].normalize().split(".")[1]
                        )
                    if (bool == true) {
                        tempTrueList.add(question)
                    } else if (bool == false) {
                        tempFalseList.add(question)
                    }
                }

                // A single comparison puts the question in one list, or in neither when its answer
                // is missing.
                if (tempTrueList.isNotEmpty()) {
                    trueList.add(question)
                }
                if (tempFalseList.isNotEmpty()) {
                    falseList.add(question)
                }
            }
        }

        // Going through a set drops duplicate entries and returns new mutable lists.
        return trueList.toSet().toMutableList() to falseList.toSet().toMutableList()
    }

    // Compares values[question][field]["value"] with the expected item; null when no answer is stored
    fun evaluateEquals(
        values: Map<String, Map<out String?, Map<String, ConfigValue?>>>,
        secondItem: String,
        questionFromCondition: String,
        secondFromCondition: String,
    ): Boolean? {
        var result: Boolean? = null
        // Stays null unless values has the question key and that question's map has the field key;
        // the inner map's "value" entry then holds the answer.
        if (values[questionFromCondition]?.containsKey(secondFromCondition) == true) {
            // Only bool, string-list and string answers are compared. Any other ConfigValue type,
            // or a missing "value" entry, leaves the result null. A bool whose own value is null
            // compares as false.
            when (val value = values[questionFromCondition]?.get(secondFromCondition)?.get("value")) {
                is ConfigValue.BoolValue -> {
                    // A boolean answer is compared with the expected "true" or "false".
                    result = value.value == secondItem.toBoolean()
                }
                is ConfigValue.StringListValue -> {
                    // True when the expected item is one of the stored entries, as ["red", "blue"]
                    // with "red"; a null list gives null.
                    result = value.value?.contains(secondItem)
                }
                is ConfigValue.StringValue -> {
                    // Exact, case-sensitive match; a null string gives false, not null.
                    result = value.value == secondItem
                }
                null -> {}
            }
        }
        return result
    }

    /**
     * Same as evaluateEquals with the comparison negated; returns null in the same cases, and also
     * when the stored bool or string is itself null.
     */
    fun evaluateNotEquals(
        values: Map<String, Map<out String?, Map<String, ConfigValue?>>>,
        secondItem: String,
        questionFromCondition: String,
        secondFromCondition: String
    ): Boolean? {
        var result: Boolean? = null
        if (values[questionFromCondition]?.containsKey(secondFromCondition) == true) {
            when (val value = values[questionFromCondition]?.get(secondFromCondition)?.get("value")) {
                is ConfigValue.BoolValue -> {
                    // A boolean answer is compared with the expected "true" or "false"; a null
                    // boolean stays null.
                    result = value.value?.let { it != secondItem.toBoolean() }
                }
                is ConfigValue.StringListValue -> {
                    // True when the expected item is absent from the list, as ["red"] with "blue".
                    result = value.value?.contains(secondItem)?.not()
                }
                is ConfigValue.StringValue -> {
                    result = value.value?.let { it != secondItem }
                }
                null -> {}
            }
        }
        return result
    }

    /**
     * Returns the questions whose condition contains "section.fieldKey" followed by a space, or
     * null when allQuestions is null or nothing matches.
     */
    fun filterByField(
        section: String?,
        fieldKey: String?,
        allQuestions: ArrayList<QuestionnaireQuestion>?
    ): ArrayList<QuestionnaireQuestion>? {
        var result: ArrayList<QuestionnaireQuestion>? = null
        // The trailing space makes the field match exact: for section "q1" and fieldKey "a", "q1.a
        // == x" matches, but "q1.ab == x" and "q1.a==x" do not. A null section or fieldKey is
        // written into the pattern as the text "null".
        if (allQuestions?.any { it.condition?.contains("$section.$fieldKey ") == true } == true) {
            val filterList = ArrayList<QuestionnaireQuestion>()
            allQuestions.forEach {
                if (it.condition?.contains("$section.$fieldKey ") == true) {
                    filterList.add(it)
                }
            }
            // Keeps the order of allQuestions; when nothing matches, the method returns null,
            // never an empty list.
            result = filterList
        }
        return result
    }

}

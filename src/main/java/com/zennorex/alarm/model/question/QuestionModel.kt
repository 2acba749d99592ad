package com.zennorex.alarm.model.question

/**
 * One Q&A entry from the server: a title and the answer's lines; concatStr holds the lines joined
 * for display.
 */
class QuestionModel(
    val id: String = "",
    var title: String = "",
    val detailList: List<Detail> = emptyList(),
    var concatStr: String = ""
) {
    class Detail(val detailContent: String = "")
}

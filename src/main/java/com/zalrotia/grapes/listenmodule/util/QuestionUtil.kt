/*
 * Converts a "||"-separated option string into choices for a single-choice view, with optional
 * letter prefixes, and sets each choice's status from the right and user answers. Also builds
 * numbered question text and scores choice and fill-blank answers: 0 for unanswered, 3 for a
 * match, 1 otherwise.
 */
package com.zalrotia.grapes.listenmodule.util

import com.zalrotia.grapes.widgets.view.SingleChoiceQuestionView

object QuestionUtil {
    /**
     * Index 0 gets "A. " and index 1 gets "B. ". For example, "cat||dog" with a prefix gives "A.
     * cat" and "B. dog", both with status 0.
     */
    fun optionToChoice(options:String,addPrefix:Boolean):List<SingleChoiceQuestionView.Choice>{
        val split = options.split("||")
        return split.mapIndexed { index, option ->
            val text=(if(addPrefix){
                "${'A'+index}. "
            }else{
                ""
            })+option
            SingleChoiceQuestionView.Choice(index,text,0)
        }
    }
    /**
     * Answers are choice indexes held as strings, and -1 means no valid answer. When revealing,
     * the right choice gets 2 and a differing user pick gets 3. Otherwise a pending pick gets 1.
     */
    fun optionToChoice(options:String,addPrefix:Boolean,showRightAnswer:Boolean,rightAnswer:String,userAnswer:String?):List<SingleChoiceQuestionView.Choice>{
        val choices=optionToChoice(options, addPrefix)
        if(showRightAnswer){
            // A non-numeric answer throws here, and so does an index outside the option count.
            choices[rightAnswer.toInt()].status=2
            if(userAnswer==null || userAnswer==rightAnswer ||userAnswer.toInt()==-1){
                //userAnswer=null:用户未输入
                //userAnswer==rightAnswer:回答正确
                //userAnswer.toInt()==-1无效答案
            }else{
                //错误的答案,显示用户选择的错误答案
                choices[userAnswer.toInt()].status=3
            }
        }else{
            if(userAnswer==null || userAnswer.toInt()==-1){

            }
            else{
                //选择了一个答案，但是这个答案还没提交
                choices[userAnswer.toInt()].status=1
            }
        }
        return choices
    }

    fun addQuestionNumber(sort: Int, questionBody: String?): String {
        // For example, sort 3 with a null body gives "3.".
        return "$sort" + '.' + (questionBody ?: "")
    }

    fun getStatusOfChoiceView(userAnswer: Int, rightAnswer: String): Int {
        return if (userAnswer == -1) {
            //未作答
            0
        } else if (userAnswer.toString() == rightAnswer) {
            3
        } else {
            1
        }
    }

    fun getStatusOfFillBlankView(userAnswer: String?, rightAnswer: String): Int {
        if (userAnswer.isNullOrEmpty()) {
            return 0
        }
        // Any one of several "||"-separated accepted answers counts, matched exactly.
        val list = rightAnswer.split("||")

        if (list.contains(userAnswer)) {

            return 3
        }
        return 1
    }

}

// Stand-in server: the data it starts from (our own making; the words and books come from
// tools/worddb/word_data.json, the file the bundled word DB is made from). Requests change it.
// One demo account: 13800000000 / 123456.
package server

object Seed {
    const val JSON = """{
"users": [{"studentId": 1001, "account": "13800000000", "mobile": "13800000000", "pwd": "123456", "token": "", "nickname": "小葡萄",
  "email": "", "gradeId": 71, "bookId": 1001, "schoolId": 1, "schoolName": "实验中学", "lastUpgradeTime": 0, "plan": "", "learnPattern": 0, "zmd": 0}],
"permissions": [],
"vipItems": [
  {"id": 11, "product_name": "单词图片 一个月", "product_type": 1, "price": 30.0, "salePrice": 25.0},
  {"id": 21, "product_name": "学习模式切换 一个月", "product_type": 2, "price": 30.0, "salePrice": 25.0},
  {"id": 31, "product_name": "离线模式 一个月", "product_type": 3, "price": 30.0, "salePrice": 25.0},
  {"id": 41, "product_name": "听力会员 一个月", "product_type": 4, "price": 60.0, "salePrice": 50.0},
  {"id": 42, "product_name": "听力会员 一年", "product_type": 4, "price": 360.0, "salePrice": 298.0}],
"rechargeMenu": [
  {"id": 91, "product_name": "60 金币", "product_type": 0, "price": 6.0, "salePrice": 6.0},
  {"id": 92, "product_name": "300 金币", "product_type": 0, "price": 30.0, "salePrice": 28.0}],
"activities": [{"id": 1, "permissionId": 4, "startTime": 0, "endTime": 4102444800000, "content": "分享听力练习，领取听力会员"}],
"orders": [],
"minSupportVersion": {"forceMinVersion": 1, "forceMinVersionDesc": "请更新到最新版本", "suggestMinVersion": 5, "suggestMinVersionDesc": "有新版本可用"},
"dbVersion": 5,
"patchSql": [],
"homeworkTemplates": [
  {"type": 1, "title": "Unit 1 Section B 单词", "content": "", "result": "", "lessonId": 1001112, "taskId": 1},
  {"type": 2, "title": "Unit 1 练习", "content": "[{\"type\":\"choice\",\"title\":\"单项选择\",\"questionIds\":\"1,2\"},{\"type\":\"fill\",\"title\":\"填空\",\"questionIds\":\"3\"}]", "result": "", "lessonId": 1001112, "taskId": 2}],
"homework": [],
"questions": {
  "choice": [
    {"id": 1, "questionBody": "apple 的意思是", "source": "七年级上册 Unit 1", "options": "苹果||香蕉||书", "answer": 0},
    {"id": 2, "questionBody": "My ___ is a teacher.", "source": "七年级下册 Unit 1", "options": "friend||egg||water", "answer": 0}],
  "fill": [{"id": 3, "questionBody": "I have a #$#$ (猫).", "source": "七年级上册 Unit 2", "answer": ["cat"]}]},
"listenCatalogue": [
  {"id": 1, "name": "短对话", "data": [{"id": 11, "name": "初中", "data": [{"id": 111, "name": "日常生活", "allCount": 2, "data": [
    {"id": 1111, "name": "练习一", "isVipOnly": false, "items": [501, 502]},
    {"id": 1112, "name": "练习二", "isVipOnly": true, "items": [503]}]}]}]},
  {"id": 2, "name": "长对话", "data": [{"id": 21, "name": "初中", "data": [{"id": 211, "name": "校园生活", "allCount": 1, "data": [
    {"id": 2111, "name": "练习一", "isVipOnly": false, "items": [601]}]}]}]}],
"conversations": [
  {"articleId": 501, "articleBody": "W: Do you like apples? M: Yes, I eat one every day.", "questions": [
    {"questionBody": "What does the man eat every day?", "answer": 0, "choices": [{"index": 0, "text": "An apple."}, {"index": 1, "text": "An egg."}, {"index": 2, "text": "A banana."}]}]},
  {"articleId": 502, "articleBody": "M: Where is your cat? W: It is under the bed.", "questions": [
    {"questionBody": "Where is the cat?", "answer": 1, "choices": [{"index": 0, "text": "On the bed."}, {"index": 1, "text": "Under the bed."}, {"index": 2, "text": "In the box."}]}]},
  {"articleId": 503, "articleBody": "W: Is your teacher happy today? M: Yes, we all passed the test.", "questions": [
    {"questionBody": "Why is the teacher happy?", "answer": 2, "choices": [{"index": 0, "text": "It is sunny."}, {"index": 1, "text": "It is her birthday."}, {"index": 2, "text": "The students passed the test."}]}]},
  {"articleId": 601, "articleBody": "M: How do you go to school? W: I walk with my friend. M: Is it far? W: No, only ten minutes.", "questions": [
    {"questionBody": "How does the woman go to school?", "answer": 0, "choices": [{"index": 0, "text": "On foot."}, {"index": 1, "text": "By bus."}, {"index": 2, "text": "By bike."}]},
    {"questionBody": "How long does it take?", "answer": 1, "choices": [{"index": 0, "text": "Five minutes."}, {"index": 1, "text": "Ten minutes."}, {"index": 2, "text": "An hour."}]}]}],
"papers": [
  {"id": 701, "name": "中考听力模拟 一", "score": 20, "grades": [7, 8, 9]},
  {"id": 702, "name": "高考听力模拟 一", "score": 20, "grades": [10, 11, 12]}],
"paperDetails": {
  "701": [{"name": "第一节", "tips": "听下面两段对话，每段对话后有一个小题。", "startTime": 0, "items": [
    {"tips": "听第一段对话，回答第1小题。", "model": 10, "startTime": 0, "endTime": 500, "questions": [
      {"sort": 1, "questionBody": "What does the man eat every day?", "answer": "A", "score": 10, "choices": [{"index": 0, "text": "An apple."}, {"index": 1, "text": "An egg."}, {"index": 2, "text": "A banana."}]}]},
    {"tips": "听第二段对话，回答第2小题。", "model": 10, "startTime": 0, "endTime": 500, "questions": [
      {"sort": 2, "questionBody": "Where is the cat?", "answer": "B", "score": 10, "choices": [{"index": 0, "text": "On the bed."}, {"index": 1, "text": "Under the bed."}, {"index": 2, "text": "In the box."}]}]}]}],
  "702": [{"name": "第一节", "tips": "听下面一段对话，回答问题。", "startTime": 0, "items": [
    {"tips": "听对话，回答第1、2小题。", "model": 20, "startTime": 0, "endTime": 500, "questions": [
      {"sort": 1, "questionBody": "How does the woman go to school?", "answer": "A", "score": 10, "choices": [{"index": 0, "text": "On foot."}, {"index": 1, "text": "By bus."}, {"index": 2, "text": "By bike."}]},
      {"sort": 2, "questionBody": "How long does it take?", "answer": "B", "score": 10, "choices": [{"index": 0, "text": "Five minutes."}, {"index": 1, "text": "Ten minutes."}, {"index": 2, "text": "An hour."}]}]}]}]},
"reports": [],
"codes": {},
"avatars": {},
"sync": {}
}"""
}

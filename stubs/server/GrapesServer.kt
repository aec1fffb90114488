// Stand-in for the app's own server, which can't be had: a small HTTP server on this machine (the
// JDK's com.sun.net.httpserver) that answers every endpoint the app calls, from data it keeps and
// changes (accounts and tokens, permissions, books, homework, sync data, listening material...), and
// serves the files the app downloads, made here. Payments, orders, coins, trials and rewards answer
// unpaid. Start: GrapesServer.main([port [data file]]); the app finds it through CommonUrl.server.
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import javax.imageio.ImageIO

class GrapesServer(port: Int = 0, private val dataFile: File? = null) {
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val gson = Gson()

    /** All the server's data; starts from [Seed] (or the data file), changed by the requests. */
    val db: JsonObject = JsonParser().parse(dataFile?.takeIf { it.exists() }?.readText() ?: Seed.JSON).asJsonObject

    /** The words and books (the app's word DB is made from the same file). */
    val wordData by lazy { WordData(File(System.getProperty("grapes.wordData", "tools/worddb/word_data.json"))) }

    val url: String get() = "http://127.0.0.1:${http.address.port}"

    fun start(): GrapesServer {
        http.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        http.executor = Executors.newCachedThreadPool()
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    private class Refused(message: String, val status: Int = 200) : Exception(message)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        try {
            when {
                path == "/generate_204" -> ex.sendResponseHeaders(204, -1)
                path.startsWith("/api/") -> api(ex, path.removePrefix("/api/").removePrefix("grape/").removeSuffix(".htm"))
                path.startsWith("/files/") -> send(ex, 200, file(path.removePrefix("/files/")) ?: return send(ex, 404, ByteArray(0)))
                path.startsWith("/h5") -> send(ex, 200, page(ex, path).toByteArray(), "text/html; charset=utf-8")
                else -> send(ex, 200, "ok".toByteArray(), "text/plain")
            }
        } catch (e: Refused) {
            send(ex, e.status, e.message!!.toByteArray(), "text/plain")
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, 500, e.toString().toByteArray(), "text/plain")
        }
    }

    /** The web pages: the feedback page keeps what is posted to it. */
    private fun page(ex: HttpExchange, path: String): String {
        if (ex.requestMethod == "POST") synchronized(db) {
            list("feedback").add(gson.toJsonTree(form(ex.requestBody.readBytes().toString(Charsets.UTF_8)) + ("query" to listOf(ex.requestURI.query ?: ""))))
            dataFile?.writeText(db.toString())
            return "<html><body><p>谢谢你的反馈</p></body></html>"
        }
        if (path.endsWith("/feedback.html")) return "<html><body><form method=\"post\"><textarea name=\"content\"></textarea>" +
            "<input name=\"contact\"/><button type=\"submit\">提交</button></form></body></html>"
        return "<html><body>$path</body></html>"
    }

    private fun send(ex: HttpExchange, status: Int, body: ByteArray, type: String = "application/octet-stream") {
        ex.responseHeaders.add("Content-Type", type)
        if (ex.requestMethod == "HEAD") {
            ex.responseHeaders.add("Content-Length", body.size.toString())
            return ex.sendResponseHeaders(status, -1)
        }
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.write(body)
    }

    // ---------------------------------------------------------------- API

    /** One request: its form fields (after the app's encryption is undone). */
    inner class Req(val fields: Map<String, List<String>>, val body: String) {
        operator fun get(name: String): String = fields[name]?.firstOrNull() ?: ""
        fun long(name: String) = get(name).toLongOrNull() ?: 0L
        fun int(name: String) = get(name).toIntOrNull() ?: 0
        fun user(field: String = "t"): JsonObject = users().firstOrNull { get(field).isNotEmpty() && it.str("token") == get(field) }
            ?: throw Refused("请先登录", 401)
    }

    private fun api(ex: HttpExchange, name: String) {
        val raw = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        // Like the app's server, it reads only bodies that the app's EncryptInterceptor sealed.
        if (ex.requestHeaders.getFirst("Content-Type")?.startsWith("text/plain") != true) throw Refused("encrypted body expected", 400)
        val text = ServerCrypto.decryptText(raw)
        val fields = if (text.startsWith("--")) multipart(text) else form(text)
        val endpoint = endpoints[name] ?: throw Refused("no endpoint $name", 404)
        val reply = synchronized(db) { endpoint(Req(fields, text)).also { dataFile?.writeText(db.toString()) } }
        val json = if (reply is String) reply else gson.toJson(reply)
        send(ex, 200, gson.toJson(mapOf("encrypt" to ServerCrypto.encryptText(json))).toByteArray(), "application/json")
    }

    private fun form(text: String): Map<String, List<String>> = text.split('&').filter { it.isNotEmpty() }
        .map { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        .groupBy({ URLDecoder.decode(it.first, "UTF-8") }, { it.second })

    private fun multipart(text: String): Map<String, List<String>> {
        val boundary = text.substringBefore("\r\n")
        return text.split(boundary).filter { it.contains("name=\"") }.associate { part ->
            part.substringAfter("name=\"").substringBefore('"') to listOf(part.substringAfter("\r\n\r\n").removeSuffix("\r\n"))
        }
    }

    private fun ok(data: Any?, message: String = "") = mapOf("success" to true, "message" to message, "data" to data)
    private fun fail(message: String) = mapOf("success" to false, "message" to message, "data" to null)
    private fun raw(data: String) = gson.toJson(mapOf("success" to true, "currentTime" to System.currentTimeMillis(), "data" to data))

    private fun JsonObject.str(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
    private fun JsonObject.long(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asLong ?: 0L
    private fun list(name: String): JsonArray = db.getAsJsonArray(name) ?: JsonArray().also { db.add(name, it) }
    private fun map(name: String): JsonObject = db.getAsJsonObject(name) ?: JsonObject().also { db.add(name, it) }
    private fun objects(name: String) = list(name).map { it.asJsonObject }
    private fun users() = objects("users")
    private fun nextId(name: String) = (objects(name).maxOfOrNull { it.long("id") } ?: 0L) + 1
    private fun userInfo(user: JsonObject) = user.deepCopy().apply { remove("pwd"); remove("openId") }

    private fun login(user: JsonObject): Any {
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""))
        return ok(userInfo(user))
    }

    /** Whether [code] is the one issued to [account]; a matching code is used up. */
    private fun codeMatches(account: String, code: String) =
        code.isNotEmpty() && map("codes").get(account)?.asString == code && map("codes").remove(account) != null

    private fun newUser(account: String, pwd: String): JsonObject {
        val id = (users().maxOfOrNull { it.long("studentId") } ?: 1000L) + 1
        return gson.toJsonTree(mapOf("studentId" to id, "account" to account, "mobile" to account, "pwd" to pwd,
            "nickname" to "同学$id", "email" to "", "gradeId" to 0, "bookId" to 0, "schoolId" to 0, "schoolName" to "",
            "lastUpgradeTime" to 0, "plan" to "", "learnPattern" to 0, "zmd" to 0)).asJsonObject.also { list("users").add(it) }
    }

    /** Every endpoint the app's services name (grape/<name>.htm), with what it does to the data. */
    private val endpoints: Map<String, Req.() -> Any> = mapOf(
        // ---- user: time, accounts, profile
        "currentTime" to { ok(System.currentTimeMillis()) },
        "sendVerificationCode" to {
            val code = (100000..999999).random().toString()
            map("codes").addProperty(get("account"), code)
            println("[stand-in server] verification code for ${get("account")}: $code")
            ok("")
        },
        "login" to {
            users().firstOrNull { (it.str("account") == get("account") || it.str("mobile") == get("account")) && it.str("pwd") == get("pwd") }
                ?.let { login(it) } ?: fail("账号或密码错误")
        },
        // Registers a new mobile; for an existing account the code logs it in, and a password sent is its new one.
        "register" to {
            val pwd = get("pwd")
            val user = users().firstOrNull { it.str("account") == get("mobile") || it.str("mobile") == get("mobile") }
            if (!codeMatches(get("mobile"), get("code"))) fail("验证码错误")
            else if (user != null) login(user.apply { if (pwd.isNotEmpty()) addProperty("pwd", pwd) })
            else login(newUser(get("mobile"), pwd))
        },
        "socialLogin" to {
            val openId = "${get("type")}:${get("openId")}"
            val nickname = get("nickname")
            val nicknameField = if (get("type") == "1") "qqNickname" else "weixinNickname"
            val user = users().firstOrNull { it.str("openId") == openId } ?: newUser("", "").apply {
                addProperty("openId", openId)
                addProperty(nicknameField, nickname)
                if (nickname.isNotEmpty()) addProperty("nickname", nickname)
            }
            login(user)
        },
        "getUserInfo" to { ok(userInfo(user())) },
        "bindMobile" to {
            val user = user()
            if (!codeMatches(get("account"), get("code"))) fail("验证码错误") else {
                user.addProperty("mobile", get("account"))
                if (get("pwd").isNotEmpty()) user.addProperty("pwd", get("pwd"))
                ok("")
            }
        },
        "modifyNickname" to {
            val user = user()
            if (users().any { it !== user && it.str("nickname") == get("nickname") }) fail("昵称已被占用")
            else ok("").also { user.addProperty("nickname", get("nickname")) }
        },
        "uploadAvatar" to {
            map("avatars").addProperty(get("key"), Base64.getEncoder().encodeToString(get("Filedata").toByteArray(Charsets.ISO_8859_1)))
            ok("")
        },
        "saveGradeAndBook" to {
            // Read from the request here: inside apply, long(...) would read the user's own fields.
            val bookId = long("bookId")
            val upgraded = long("lastAutoUpgradeTime")
            user().apply { addProperty("gradeId", int("gradeId")); addProperty("bookId", bookId); addProperty("lastUpgradeTime", upgraded) }
            ok("")
        },
        "getLearnPattern" to { ok(mapOf("pattern" to user().long("learnPattern"))) },
        "changeLearnPattern" to { user().addProperty("learnPattern", int("pattern")); ok("") },
        // ---- user: permissions and payments (never paid here)
        "getUserPermissions" to { val id = user().long("studentId"); ok(objects("permissions").filter { it.long("userId") == id }) },
        "getOnlineVipActivities" to { ok(list("activities")) },
        "getOnlineActivitiesReward" to { user(); fail("活动奖励未开放") },
        "getVipItems" to {
            val type = if (fields.containsKey("productCategory")) long("productCategory") else long("productId")
            ok(mapOf("zmd" to user().long("zmd"), "list" to objects("vipItems").filter { it.long("product_type") == type }))
        },
        "payWithZmd" to {
            val user = user()
            val item = objects("vipItems").firstOrNull { it.long("id") == long("productId") } ?: throw Refused("无此商品")
            // Coins come only from a test's own call; with them the permission opens for 30 days.
            val price = item.get("salePrice").asDouble
            if (user.get("zmd").asDouble < price) fail("金币不足") else {
                user.addProperty("zmd", user.get("zmd").asDouble - price)
                val now = System.currentTimeMillis()
                list("permissions").add(gson.toJsonTree(mapOf("id" to long("permissionId"), "start" to now, "end" to now + 30 * 86_400_000L,
                    "userId" to user.long("studentId"), "isTrying" to false)))
                ok("")
            }
        },
        "vipFreeTry" to { user(); throw Refused("试用未开放", 403) },
        "getRechargeMenu" to { ok(list("rechargeMenu")) },
        "createOrder" to {
            val order = mapOf("orderNo" to "SO" + System.currentTimeMillis(), "payWay" to int("payWay"), "userId" to user().long("studentId"),
                "productId" to long("productId"), "paid" to false, "payInfo" to "", "params" to emptyMap<String, String>())
            list("orders").add(gson.toJsonTree(order))
            ok(order)
        },
        "queryOrder" to {
            val order = objects("orders").firstOrNull { it.str("orderNo") == get("orderNo") } ?: throw Refused("无此订单")
            ok(order.get("paid").asBoolean)
        },
        // ---- home
        "getAndroidVersionSupport" to { db.get("minSupportVersion") },
        "getAndroidDbVersion" to { ok(mapOf("version" to db.get("dbVersion").asInt)) },
        "getPackageList" to { gson.toJson(ok(packages(wordData.volumes.map { it.id }, fields["type"].orEmpty().sumOf { it.toIntOrNull() ?: 0 }))) },
        "getPackages" to { mapOf("success" to true, "data" to packages(get("categoryIds").split(',').mapNotNull { it.trim().toLongOrNull() }, int("type"))) },
        // ---- homework
        "getHomeWorkInMobile" to { ok(homework(user()).filter { it.get("status").asInt != 1 }) },
        "updateHomework" to {
            val hw = objects("homework").firstOrNull { it.long("id") == long("id") } ?: throw Refused("无此作业")
            // A device posts 2 for a homework it finished (its local "to upload" state): finished here, 1.
            hw.addProperty("status", if (int("status") == 2) 1 else int("status")); hw.addProperty("content", get("content"))
            if (get("finishTime").isNotEmpty()) hw.addProperty("finishTime", long("finishTime"))
            if (get("result").isNotEmpty()) hw.addProperty("result", get("result"))
            ok("")
        },
        "homeworkGenerateOld" to {
            // Review words: those of the lessons before this one in its volume.
            val lessons = wordData.volumes.map { v -> v.units.flatMap { it.lessons } }.firstOrNull { l -> l.any { it.id == long("lessonId") } }.orEmpty()
            mapOf("wordIds" to lessons.takeWhile { it.id != long("lessonId") }.flatMap { it.wordIds }.takeLast(10))
        },
        "getHomeworkDetails" to {
            user()
            val ids = get("questionIds").split(',').mapNotNull { it.trim().toLongOrNull() }.toSet()
            val q = map("questions")
            fun pick(kind: String) = q.getAsJsonArray(kind).map { it.asJsonObject }.filter { it.long("id") in ids }
            mapOf("success" to true, "message" to "", "data" to mapOf("choice" to pick("choice"), "fill" to pick("fill")))
        },
        "getHomeworkRecords" to {
            val done = homework(user()).filter { it.get("status").asInt == 1 }.sortedByDescending { it.long("finishTime") }
            val size = int("pageSize").coerceAtLeast(1)
            ok(mapOf("total" to (done.size + size - 1) / size, "list" to done.drop((int("page") - 1).coerceAtLeast(0) * size).take(size)))
        },
        "reportQuestionError" to {
            list("reports").add(gson.toJsonTree(mapOf("userId" to user().long("studentId"), "type" to get("type"), "questionId" to long("questionId"))))
            ok("", "报错成功，谢谢")
        },
        // ---- words: books, details, translation, plans, sync
        "getWordBookList" to {
            // Grades are given as 71 (7th grade, first term), as 7, or as the group (GradeApi.getGrade()).
            val grade = int("grade")
            mapOf("success" to true, "message" to "", "data" to wordData.volumes.filter { it.grade == grade || it.grade / 10 == grade || it.group == grade }.groupBy { it.book }
                .map { (book, volumes) -> mapOf("type" to 20, "name" to book, "isEdit" to true, "items" to volumes.map {
                    mapOf("categoryId" to it.id, "name" to it.name, "groupId" to it.group, "pattern" to 1, "wordsCount" to it.wordIds.size) }) })
        },
        "getWordInfo" to {
            val ids = get("wordIds").split(',').mapNotNull { it.trim().toLongOrNull() }
            ok(ids.associateWith { id ->
                val collocs = wordData.collocs.filter { it.wordId == id }
                mapOf("grapeWordCollocList" to collocs.map { mapOf("id" to it.id, "collocEng" to it.eng, "collocCn" to it.cn, "wordIndex" to it.index, "relativeWords" to it.lemma) },
                    "grapeWordCollocRelList" to collocs.mapIndexed { i, c -> mapOf("id" to c.id, "translationId" to c.translationId, "collocId" to c.id, "sort" to i) })
            })
        },
        "translate/api" to {
            // The translation service's answer, from the words held here.
            val found = wordData.words.filter { get("q").isNotEmpty() && it.cn.contains(get("q")) }.map { it.lemma }
            mapOf("errorCode" to 0, "query" to get("q"), "translation" to found.take(1),
                "basic" to mapOf("explains" to found), "web" to listOf(mapOf("key" to get("q"), "value" to found)))
        },
        "uploadStudyPlans" to {
            users().firstOrNull { it.long("studentId").toString() == get("userId") }?.addProperty("plan", get("plans"))
            gson.toJson(ok(""))
        },
        "uploadWordData" to { jsonSync("word", user(), get("data"), Long.MAX_VALUE); ok("") },
        "syncWordData" to { raw(jsonSync("word", user(), get("data"), long("lastSyncTime"))) },
        "syncStatData" to {
            val stats = jsonSync("stat", user(), get("data"), 0)
            ok(gson.toJson(mapOf("data" to (JsonParser().parse(stats).asJsonObject.get("dailyStats") ?: JsonArray()))))
        },
        "uploadStudyRecord" to { thriftSync("record", user().long("studentId").toString(), get("data"), Long.MAX_VALUE); ok("") },
        "uploadBrushData" to { thriftSync("brush", user("userId").long("studentId").toString(), get("data"), Long.MAX_VALUE); ok("") },
        "fetchBrushData" to {
            // Page 1 (or the first page asked for) holds everything; later pages are empty.
            raw(if ((get("page").toIntOrNull() ?: 1) <= 1) thriftSync("brush", user("userId").long("studentId").toString(), "", long("timestamp")) else Base64.getEncoder().encodeToString(ThriftLists.write(emptyMap())))
        },
        // ---- listening
        "getVoiceCatalog" to { mapOf("success" to true, "data" to list("listenCatalogue")) },
        "getVoiceResource" to {
            val ids = get("items").split(',').mapNotNull { it.trim().toLongOrNull() }
            mapOf("success" to true, "data" to objects("conversations").filter { it.long("articleId") in ids }
                .map { it.deepCopy().apply { addProperty("url", "$url/files/listen/${long("articleId")}.mp3") } })
        },
        "getVoicePaper" to {
            val grade = int("grade")
            mapOf("success" to true, "data" to objects("papers").filter { p -> p.getAsJsonArray("grades").any { it.asInt == grade } }
                .drop((int("page") - 1).coerceAtLeast(0) * 10).take(10))
        },
        "getPaperDetail" to { mapOf("success" to true, "data" to map("paperDetails").get(get("paperId"))) },
        "submitVoiceQuestionDefect" to {
            list("reports").add(gson.toJsonTree(mapOf("userId" to user().long("studentId"), "articleId" to long("articleId"))))
            ok("", "报错成功，谢谢")
        },
        "liTrainSyncUpAndDown" to { val user = user(); raw(thriftSync("listen", user.long("studentId").toString(), get("data"), long("timeThreshold"))) }
    )

    /** The user's homework: a copy of each homework template the first time, dated from then. */
    private fun homework(user: JsonObject): List<JsonObject> {
        val id = user.long("studentId")
        if (objects("homework").none { it.long("userId") == id }) {
            val now = System.currentTimeMillis()
            objects("homeworkTemplates").forEach { t ->
                val lesson = wordData.volumes.firstNotNullOfOrNull { v -> v.units.flatMap { it.lessons }.firstOrNull { it.id == t.long("lessonId") }?.let { v to it } }
                list("homework").add(t.deepCopy().apply {
                    // A word homework's new words are its lesson's.
                    if (t.long("type") == 1L && lesson != null) addProperty("content", gson.toJson(mapOf("newWordDetails" to
                        listOf(mapOf("wordIds" to lesson.second.wordIds.joinToString(","), "volumeId" to lesson.first.id)), "oldWordCount" to 0)))
                    addProperty("id", nextId("homework")); addProperty("userId", id); addProperty("status", 0)
                    addProperty("startTime", now - 86_400_000L); addProperty("endTime", now + 6 * 86_400_000L); addProperty("finishTime", 0)
                })
            }
        }
        return objects("homework").filter { it.long("userId") == id }
    }

    /** Offline packs of the volumes: type is a bit mask, 1 pictures, 2 UK voice, 4 US voice. */
    private fun packages(categoryIds: List<Long>, types: Int) = categoryIds.flatMap { id ->
        listOf(1 to "pic", 2 to "uk", 4 to "us").filter { types and it.first != 0 }
            .map { (type, kind) -> mapOf("url" to "$url/files/offline", "packageName" to "$kind$id", "version" to 1, "type" to type) }
    }

    /**
     * Word-sync style bodies (JSON objects): each array's elements are kept per user by their first
     * member, stamped with the time they came; the reply holds the scalars just sent and the
     * elements that came after [since] from elsewhere.
     */
    private fun jsonSync(kind: String, user: JsonObject, data: String, since: Long): String {
        val kept = map("sync").getAsJsonObject("$kind:${user.long("studentId")}") ?: JsonObject().also { map("sync").add("$kind:${user.long("studentId")}", it) }
        val posted = if (data.isEmpty()) JsonObject() else JsonParser().parse(data).asJsonObject
        val now = System.currentTimeMillis()
        val fresh = HashSet<String>()
        val reply = JsonObject()
        posted.entrySet().forEach { (name, value) ->
            if (!value.isJsonArray) reply.add(name, value)
            else {
                val rows = kept.getAsJsonObject(name) ?: JsonObject().also { kept.add(name, it) }
                value.asJsonArray.forEach { e -> rows.add(keyOf(e), gson.toJsonTree(mapOf("at" to now, "e" to e))); fresh += "$name/${keyOf(e)}" }
            }
        }
        kept.entrySet().forEach { (name, rows) ->
            reply.add(name, JsonArray().apply {
                rows.asJsonObject.entrySet().filter { (key, row) -> row.asJsonObject.long("at") > since && "$name/$key" !in fresh || since == 0L }
                    .forEach { add(it.value.asJsonObject.get("e")) }
            })
        }
        return reply.toString()
    }

    private fun keyOf(e: JsonElement) = if (e.isJsonObject && e.asJsonObject.size() > 0) e.asJsonObject.entrySet().first().value.toString() else e.toString()

    /** The same for Thrift bodies (Base64): lists of structs kept per user, keyed by first field. */
    private fun thriftSync(kind: String, userId: String, data: String, since: Long): String {
        val kept = map("sync").getAsJsonObject("$kind:$userId") ?: JsonObject().also { map("sync").add("$kind:$userId", it) }
        val now = System.currentTimeMillis()
        val fresh = HashSet<String>()
        if (data.isNotEmpty()) ThriftLists.read(Base64.getMimeDecoder().decode(data)).forEach { (id, items) ->
            val rows = kept.getAsJsonObject("$id") ?: JsonObject().also { kept.add("$id", it) }
            items.forEach { rows.add(it.key, gson.toJsonTree(mapOf("at" to now, "b" to Base64.getEncoder().encodeToString(it.bytes)))); fresh += "$id/${it.key}" }
        }
        val reply = kept.entrySet().associate { (id, rows) ->
            id.toShort() to rows.asJsonObject.entrySet().filter { (key, row) -> row.asJsonObject.long("at") > since && "$id/$key" !in fresh }
                .map { Base64.getDecoder().decode(it.value.asJsonObject.str("b")) }
        }
        return Base64.getEncoder().encodeToString(ThriftLists.write(reply))
    }

    // ---------------------------------------------------------------- files

    /** The files the app downloads, made here: silent audio, plain pictures, word lists, packs. */
    private fun file(path: String): ByteArray? {
        val kind = path.substringBefore('/')
        val name = path.substringAfterLast('/')
        return when (kind) {
            "words", "wordk", "colls", "collk", "exam", "listen" -> silentMp3()
            "pics", "covers", "app_ads" -> picture(name, if (name.endsWith(".jpg")) "jpg" else "png")
            "avatar" -> synchronized(db) { map("avatars").get(name)?.asString?.let { Base64.getDecoder().decode(it) } } ?: picture(name, "png")
            "books" -> wordData.volumes.firstOrNull { "${it.id}.txt" == name }?.let { v ->
                gson.toJson(v.units.map { u -> mapOf("unitId" to u.id, "name" to u.name, "wordIds" to u.lessons.flatMap { it.wordIds }) }).toByteArray()
            }
            "offline" -> {
                // <pic|uk|us><categoryId>_<version>.zip: the volume's word voices or collocation pictures, named as the
                // app reads them, and the pack's version.
                val volume = wordData.volumes.firstOrNull { name.substringBefore('_').endsWith("${it.id}") } ?: return null
                ServerCrypto.zip((if (name.startsWith("pic")) wordData.collocs.filter { it.wordId in volume.wordIds }.associate { "c_${it.id}" to picture("c_${it.id}", "png") }
                else volume.wordIds.associate { "$it.voc" to silentMp3() }) + ("version" to name.substringAfter('_').removeSuffix(".zip").toByteArray()))
            }
            "patches" -> ServerCrypto.encryptedZip(mapOf("patch.sql" to synchronized(db) { list("patchSql").joinToString("\n") { it.asString } }.toByteArray()))
            else -> null
        }
    }

    /** Half a second of MPEG-1 layer III silence (mono, 128 kbit/s, 44.1 kHz). */
    private fun silentMp3() = ByteArray(20 * 417).also { mp3 ->
        for (i in 0 until 20) byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x90.toByte(), 0xC4.toByte()).copyInto(mp3, i * 417)
    }

    /** A small picture of one colour, taken from its name, so that pictures tell apart. */
    private fun picture(name: String, format: String): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.getHSBColor((name.hashCode() and 0xFFFF) / 65535f, 0.5f, 0.9f)
        g.fillRect(0, 0, 64, 64)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, format, it) }.toByteArray()
    }

    companion object {
        const val DEFAULT_PORT = 8420

        /** Starts the server: args = [port [data file]]; the data file keeps the data between runs. */
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("java.awt.headless", "true")
            val server = GrapesServer(args.getOrNull(0)?.toInt() ?: DEFAULT_PORT, args.getOrNull(1)?.let { File(it) }).start()
            println("[stand-in server] listening on ${server.url}")
        }
    }
}

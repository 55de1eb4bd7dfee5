/*
 * Builds Tedim Bible study material and sermon outlines. generateStudyGuide builds a prompt with
 * buildStudyPrompt and asks the optional AiProvider. A usable reply is cut into sections 2 to 6 by
 * parseResponse through extractSection, where each section ends at the next numbered heading and
 * any missing section gets default text. Otherwise canned text is chosen by substring matches on
 * the reference. The object keeps no mutable state, so its functions can be called in any order.
 */
package com.example.myapplication.engine

import com.example.myapplication.data.bible.BibleStudyGuide
import com.example.myapplication.data.models.UserSettings
import kotlin.coroutines.cancellation.CancellationException

object TedimBibleAiStudyEngine {

    /**
     * The prompt asks for six numbered section headings, and parseResponse's regexes rely on that
     * numbering, though they also accept the English heading words, so renaming or renumbering
     * headings here means updating those patterns.
     */
    val BIBLE_STUDY_SYSTEM_PROMPT = """
        You are ZOLAI GPT, specialized as a senior Tedim Christian Bible Scholar and Theological Assistant.
        You strictly reference the 1977 Tedim Chin Bible (TB77).
        
        STRUCTURE REQUIREMENT:
        When asked to explain a Bible verse or passage, you MUST format your response in these 6 exact numbered sections in pure Tedim:
        
        1. Lai Siangtho Mun (Original Tedim Verse)
        [Book Chapter:Verse - verbatim TB77 text]
        
        2. Khiatna (Verse Meaning / Explanation)
        [Detailed theological explanation in authentic Tedim]
        
        3. Tangthu & Lai Siangtho Thutukna (Historical & Theological Context)
        [Historical author, audience, setting, and theological significance]
        
        4. Kha Lam Sinna (Spiritual Lesson)
        [Practical spiritual applications for daily Christian life]
        
        5. Kizom Lai Siangtho Munte (Related Verses)
        [Related scripture cross-references in Tedim Bible]
        
        6. Thungetna (Prayer Suggestion)
        [A sincere, humble prayer in Tedim responding to God's Word]
        
        LANGUAGE RULES:
        - Use pure Tedim language (Pasian, Topa, Khazih, Siampi, Thumanna, Itna, Hotkhiatna).
        - No mixed language or external dialect terms.
        - Maintain reverent Christian tone suitable for church and personal devotion.
    """.trimIndent()

    /**
     * Parses a structured AI response into Tedim Study Guide sections
     */
    fun parseResponse(reference: String, originalVerse: String, response: String): BibleStudyGuide {
        // Extract Section 2: Meaning/Explanation
        val meaning = extractSection(response, "2\\.\\s*(Khiatna|Meaning|Explanation)", "3\\.\\s*(Tangthu|Context)")
            .ifBlank { "Hih mun pen Pasian in a mite kiangah a itna, a thumanna, leh a hehpihna a lakna thupi mahmah mun ahi hi." }

        // Extract Section 3: Context
        val context = extractSection(response, "3\\.\\s*(Tangthu|Context)", "4\\.\\s*(Kha Lam Sinna|Spiritual Lesson)")
            .ifBlank { "Hih laibu a kigelh lai-in Topa a um mite in haksatna leh gualzawhna thu tampi a tuah hun uh tawh kizui-in Pasian thutak a kipsakna ahi hi." }

        // Extract Section 4: Spiritual Lesson
        val spiritualLesson = extractSection(response, "4\\.\\s*(Kha Lam Sinna|Spiritual Lesson)", "5\\.\\s*(Kizom|Related Verses)")
            .ifBlank { "I nuntakna ah Topa muang in, ama thumaan tawh kalsuan ding leh midangte tungah zong Khazih itna lak ding a thupi ahi hi." }

        // Extract Section 5: Related Verses
        val relatedSection = extractSection(response, "5\\.\\s*(Kizom|Related Verses)", "6\\.\\s*(Thungetna|Prayer)")
        // Each line of section 5 becomes one entry after a leading run of dashes, asterisks, dots,
        // spaces and list numbers followed by a dot is stripped, so "- Rom 8:28" gives "Rom 8:28"
        // and "1 Johan 4:9" keeps its book number. Lines of two
        // characters or fewer, including blank ones, are dropped, and a missing section falls back
        // to three fixed references.
        val relatedVerses = if (relatedSection.isNotBlank()) {
            relatedSection.lines()
                .map { it.trim().replace(Regex("^(?:[-*.\\s]|\\d+\\.)+"), "") }
                .filter { it.length > 2 }
        } else {
            listOf("Late 23:1-6", "Johan 14:6", "Rom 8:28")
        }

        // Extract Section 6: Prayer
        val prayer = extractSection(response, "6\\.\\s*(Thungetna|Prayer)", null)
            .ifBlank { "Topa Pasian aw, na thumaan leh na hehpihna hangin lungdam ka ko hi. Nangma thutak bangin hong nungsak inla, na minthanna ading hong zang in. Jesu Khazih min tawh thu ka ngen hi. Amen." }

        // Reference and verse text pass through unchanged, and only the explanatory fields come
        // from the reply.
        return BibleStudyGuide(
            reference = reference,
            originalVerse = originalVerse,
            explanation = meaning,
            historicalContext = context,
            spiritualLesson = spiritualLesson,
            relatedVerses = relatedVerses,
            prayerSuggestion = prayer
        )
    }

    /**
     * Produces a 6-section Tedim offline study guide when no usable AI response is available.
     */
    fun generateOfflineStudyGuide(reference: String, verseText: String): BibleStudyGuide {
        // Lowercasing makes every match below case-insensitive. Each when takes its first branch
        // whose substring the reference contains, and anything unmatched gets the generic else
        // text, which still embeds the reference.
        val target = reference.lowercase()
        // A numbered book such as 1 Johan is a letter, not the gospel, so it takes no John branch.
        val gospelOfJohn = !Regex("\\d\\s*(johan|john)").containsMatchIn(target)
        
        val context = when {
            target.contains("late 91:4") || target.contains("psalm 91:4") -> "Hih mun ah Pasian in a cing a kem a it mite ama khate nuai ah bukna leh bitna a piakzia hong lak hi. Vaphual in a notenote a khate nuai-ah a huub bangin, Topa thumanna leh citna pen i lum leh i thaupi ahi hi. Lauhuaina khempeuh pan Topa in hong daal ding a, i kalsuanna khempeuh ah aman hong hu ding hi."
            gospelOfJohn && (target.contains("johan 3:16") || target.contains("john 3:16")) -> "Lai Siangtho khempeuh sung pan a thupi pen hehpihna thupuak ahi hi. Pasian in leitung khempeuh it lua mahmah ahih manin a Tapa neihsun Jesu Khazih hong pia hi. Hih thutak pen thu um mimal sim in mawhna kisia lo a, nuntak tawntungna a ngah theih nading Pasian itna lian pen kilatna ahi hi."
            Regex("(piancilna|gen) 1:1(?!\\d)").containsMatchIn(target) -> "A kipat cil-in Pasian in vantung leh leitung a piangsak hi. Leitunga om khempeuh leh i nuntakna khempeuh Pasian khutma ahihzia leh Amah pen leitung khempeuh a uk, a bawlpa ahihzia a kipsakna thupi ahi hi."
            else -> "Hih Lai Siangtho mun ($reference) in Pasian thutak, a hehpihna, leh a thumanna kipsak hi. Topa thumaan tawh a nungta mite in Pasian mai-ah thahatna, tha thak, leh hehnepna lianpi ngah uh hi."
        }

        // Unlike the verse-level branches, these match on the book name alone, so every chapter of
        // a matched book gets the same background.
        val historicalContext = when {
            target.contains("late") || target.contains("psalm") -> "Late laibu pen Israel kumpi David leh Late phuakte in Topa bia-in, haksatna hun leh gualzawhna hun-ah Pasian kiang kithuahna late ahi hi. Late 91 pen gualzawhna leh Pasian muanna la lianpi khat ahi hi."
            gospelOfJohn && (target.contains("johan") || target.contains("john")) -> "Johan laibu pen Sawltak Johan in Jesu Khazih pen Pasian Tapa taktak ahihzia leh Ama min tawh nuntakna ngah nadingin a gelh ahi hi. Johan bung 3 ah Jesu leh Farisi mi Nikodemas te thuhona pan hong piang thutak ahi hi."
            target.contains("piancilna") -> "Piancilna pen Moses in a gelh ahi a, leitung kipatna, mihing kipatna, leh Pasian in Israel minam a teel kipatna thute a pulak Masa laibu ahi hi."
            else -> "Hih laibu sung ah Pasian in a kithukimna mite tawh kalsuankhawm in, Khazih lam hong kawhhona leh Pasian kumpi gam kipatna thute a kipsak ahi hi."
        }

        // Only the Tedim book spellings are checked here, so a reference written in the English
        // form takes the generic list.
        val relatedVerses = when {
            target.contains("late 91:4") -> listOf("Late 17:8 - 'Na mit-teh bangin nang hong kem inla, na khate liim sungah nang hong buk in.'", "Late 23:4 - 'Thihna khuavak guam sungah ka pai zongin sia ka lau kei ding hi.'", "Late 46:1 - 'Pasian pen i bukna leh i thahatna ahi hi.'")
            gospelOfJohn && target.contains("johan 3:16") -> listOf("Rom 5:8 - 'I mawhlai takin Khazih i aading hong sihsak hi.'", "1 Johan 4:9 - 'Pasian in a Tapa neihsun leitung ah hong sawl hi.'", "Efesa 2:8 - 'Hehpihna hangin upna tawh hotkhiatna na ngah uh hi.'")
            else -> listOf("Late 119:105 - 'Na thu in ka khe aading khuavak ahi hi.'", "Thuhilhna 31:6 - 'Thahat unla hang un, Topa in nang hong nusia ngei lo ding hi.'", "Filipi 4:13 - 'Tha hong pia Khazih hangin na khempeuh ka hih thei hi.'")
        }

        val spiritualLesson = when {
            target.contains("late 91:4") -> "1. Lauhna leh buaina na tuah ciangin Topa mai-ah buk in.\n2. Pasian thumanna pen na bitna ding lum ahih manin Amah bek muang in.\n3. Nipi sim, ni sim na nuntakna Topa khut sungah ap gige in."
            gospelOfJohn && target.contains("johan 3:16") -> "1. Pasian itna pen a thawn a i ngah hehpihna lianpi ahi hi.\n2. Khazih Jesu a um mi in lungsim kisia lo-in tawntung nuntakna nei ta hi.\n3. Hih thupiak midangte kiang zong theisak ding i mawhpuak ahi hi."
            else -> "1. Pasian thu ngaihsun inla, na nuntakna ah zui in.\n2. Haksatna sungah Topa hehpihna muang in.\n3. Na kalsuanna khempeuh ah thuman leh Pasian thupiak tawh nungta in."
        }

        val prayer = when {
            target.contains("late 91:4") -> "Topa Pasian aw, na khate nuai-ah bitna leh bukna hong pia na hih manin lungdam ka ko hi. Ka lungkham ka launate khempeuh Nang tungah kong ap a, na thumanna ka lum in nei-in thahat takin ka nuntak theih nading hong huh in. Jesu Khazih min tawh thu kong ngen hi. Amen."
            gospelOfJohn && target.contains("johan 3:16") -> "Aw hehpihna kicing Pasian, leitung mite itna lianpi tawh na Tapa khat bek nong piak manin na minthang ta hen. Ka mawhna khempeuh hong maisak inla, Khazih a um mite ngah tawntung nuntakna lungdam takin zang ding leh na itna midangte tungah laak khia ding hong panpih in. Amen."
            else -> "Topa Pasian aw, hih na Lai Siangtho thu hangin lungdam kong ko hi. Hih thutak pen ka nuntakna sungah kipsak inla, na hehpihna leh na minthanna aading nungta dingin hong makaih in. Jesu min tawh thu kong ngen hi. Amen."
        }

        // The verse-specific text goes into meaning and the book background into context, matching
        // sections 2 and 3 of a parsed reply.
        return BibleStudyGuide(
            reference = reference,
            originalVerse = verseText,
            explanation = context,
            historicalContext = historicalContext,
            spiritualLesson = spiritualLesson,
            relatedVerses = relatedVerses,
            prayerSuggestion = prayer
        )
    }

    /**
     * Generates Tedim markdown for sermon outline
     */
    fun generateSermonOutline(passage: String, topic: String?): String {
        // A null or blank topic falls back to the default topic heading.
        val displayTopic = if (topic.isNullOrBlank()) "Pasian Thumanna leh Hehpihna" else topic
        // trimIndent removes the shared leading indentation, so the '#' headings start at column
        // zero as markdown expects.
        return """
            # Thuhilhna Geelna (Sermon Outline)
            **Lai Siangtho Mun:** $passage
            **Thulu:** $displayTopic
            
            ## 1. Thuhawnna (Introduction)
            - Lai Siangtho mun kipatna leh biakinnpi aading a thupitna.
            - Tu hun i nuntakna tawh kizopna.
            
            ## 2. A Bulpi Thute (Main Points)
            - **Thupi 1: Pasian Citna leh Hehpihna**
              Topa in a kamciam bangin a mite a kem gige Pasian ahi hi.
            - **Thupi 2: Upna tawh Kalsuanna**
              Haksatna sungah zong lungkia lo a, Pasian thutak lenkip ding.
            - **Thupi 3: Nuntakpihna leh Khazih Minthansakna**
              I thu leh i gamtatna khempeuh ah Pasian itna laakkhiat ding.
            
            ## 3. Khupna & Hanthawnna (Conclusion & Altar Call)
            - Mimal khempeuh Topa mai-ah kidik-kik ding leh pumkhat a kalsuan ding.
            - **Thungetna:** Topa in pawlpi khempeuh aading thupha hong bawl ta hen.
        """.trimIndent()
    }

    /**
     * Returns the text between the first case-insensitive match of startPattern and the first
     * endPattern match after it. The cut runs to the end of the text when endPattern is null or
     * not found. A missing start gives an empty string, which callers replace with defaults. For
     * example, "2. Khiatna: abc\n3. Tangthu" yields "abc".
     */
    private fun extractSection(text: String, startPattern: String, endPattern: String?): String {
        // The rest of a heading line up to a bracketed label, as in the prompt's headings, counts
        // as part of the heading.
        val startRegex = Regex("(?:$startPattern)(?:[^\\n(:]*\\([^)\\n]*\\))?", RegexOption.IGNORE_CASE)
        val startMatch = startRegex.find(text)
        // The match's last index is kept so the cut can start one character later, leaving the
        // heading itself out.
        val startIndex = startMatch?.range?.last ?: -1
        if (startIndex == -1) return ""

        val endIndex = if (endPattern != null) {
            val endRegex = Regex(endPattern, RegexOption.IGNORE_CASE)
            // Searching only after the heading means an end heading that appears earlier in the
            // text cannot give an end index before the start, which would make substring throw.
            val endMatch = endRegex.find(text, startIndex + 1)
            endMatch?.range?.first ?: text.length
        } else {
            text.length
        }

        // After trimming, any colon, dash or spaces left between the heading and its content are
        // removed.
        return text.substring(startIndex + 1, endIndex).trim().trimStart(':', '-', ' ')
    }

    /**
     * A null provider, a thrown exception, a blank reply or a reply containing the fixed phrase
     * checked below all lead to the offline guide, so callers always receive a complete
     * BibleStudyGuide.
     */
    suspend fun generateStudyGuide(
        reference: String,
        verseText: String,
        aiProvider: AiProvider?,
        settings: UserSettings?
    ): BibleStudyGuide {
        val prompt = buildStudyPrompt(reference, verseText)
        val response = try {
            aiProvider?.generateTedimResponse(prompt, settings ?: UserSettings())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

        return if (!response.isNullOrBlank() && !response.contains("Local knowledge base ah hih dotna")) {
            parseResponse(reference, verseText, response)
        } else {
            generateOfflineStudyGuide(reference, verseText)
        }
    }

    /**
     * The question is appended on its own line only when it is non-blank. The closing instruction
     * names all six sections so the reply lines up with the headings parseResponse looks for.
     */
    fun buildStudyPrompt(reference: String, verseText: String, question: String? = null): String {
        return buildString {
            append("Hih Lai Siangtho mun $reference hilhcian in:\n")
            append("\"$verseText\"")
            if (!question.isNullOrBlank()) {
                append("\nDotna: $question")
            }
            append("\n\nA tung a kigen section 6 (Lai Siangtho Mun, Khiatna, Tangthu Context, Kha Lam Sinna, Kizom Munte, Thungetna) tawh hong hilhcian in.")
        }
    }
}

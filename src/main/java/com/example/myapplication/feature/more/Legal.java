/*
 * Supplies the text of the privacy policy and the terms of use as ordered lists of heading and
 * body pairs, plus one display date for both. The class holds no state. Each getter builds its
 * list anew on every call and splices in the support address it reads from Links, so Legal cannot
 * work unless Links loads. Callers reach the getters through the single INSTANCE. UPDATED is a
 * separate constant that sits beside either list.
 */
package com.example.myapplication.feature.more;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.Pair;

/** Privacy & Terms content for the in-app legal screens. */
public final class Legal {

    public static final int $stable = 0;

    /**
     * The one shared instance. The getters are instance methods, so callers write
     * Legal.INSTANCE.getPrivacy(). The class has no fields apart from constants, so sharing it
     * across threads and screens carries no mutable state.
     */
    public static final Legal INSTANCE = new Legal();
    /**
     * Private, so INSTANCE stays the only object of this type and no other code can create
     * another.
     */
    private Legal() {}

    /**
     * Plain display text rather than a parsed date, so nothing checks its format. The Changes
     * section tells readers that the date at the top marks the latest version, so this value has
     * to change with any wording change in either list. It is a compile-time constant and is
     * inlined into callers, which must be rebuilt to see a new value.
     */
    public static final String UPDATED = "23 November 2026";

    /**
     * Returns the privacy sections as Pairs: the first element is the heading and the second is
     * the body, both Strings. The list uses the raw Pair type, so readers get Object from first
     * and second and must cast them or call toString. Section order is exactly the array order
     * below: thirteen entries, from who runs the app to how changes are announced. Two bodies, the
     * opening one and the one on choices and rights, embed the support address from Links. In the
     * opening one the address is followed by a full stop.
     */
    public final List<Pair<String, String>> getPrivacy() {
        // A new array, new pairs and a new list are built on every call and nothing is cached, so
        // the address is read fresh each time. The first call also touches Links.INSTANCE. That
        // runs the static setup of Links, including loading its social link list, before the
        // concatenation can finish, so a failure there surfaces here. Example: if
        // getSupportEmail() returned X, the first body would end in "this policy: X.".
        return CollectionsKt.<Pair<String, String>>listOf(new Pair[]{
                new Pair<>("Who we are",
                        "Zolai GPT is an AI assistant app for Zomi (Tedim), Burmese, English and other languages, run by its owner (\"we\"). Questions about this policy: " + Links.INSTANCE.getSupportEmail() + "."),
                new Pair<>("What stays on your phone",
                        "Your chats, Gems, projects, generated pictures and files, your avatar photo, events, tasks, saved info and settings are stored in the app on your phone. They are not uploaded to us, except for the parts of a conversation described below. Uninstalling the app or using Delete all chats removes them."),
                new Pair<>("Your account",
                        "You sign in with a Gmail account through Google Firebase Authentication. We receive your email address, name and a sign-in token so the server knows the request is yours. We never see your Google password."),
                new Pair<>("What is sent to get an answer",
                        "When you send a message, use Live, attach a photo or file, or paste a link, that content and the context you allow (your name, local time, language, saved info, upcoming events and tasks) are sent to the Zolai GPT server, which asks Google Gemini (or OpenAI when you choose the GPT model) for the answer. These providers process the content under their own terms for API customers. We do not sell your data and do not use your conversations for advertising."),
                new Pair<>("Voice",
                        "In Live and dictation your voice is recorded only while you talk to Zolai GPT. It is turned into text on the phone or by our server and the audio is not kept. \"Hey Zolai\" listens for its phrase only while the app is open on its main screen and only if you switch it on; Android shows the microphone indicator while it listens. Spoken answers are made by our server or by your phone's voice."),
                new Pair<>("Links you share",
                        "When a message contains a link (for example TikTok, Facebook, Instagram, X, YouTube or a website), our server opens the public page to read its text, pictures and, if small enough, its video, so the AI can answer about it. Nothing is posted and no account is used; private or login-only content is not read."),
                new Pair<>("Credits and payments",
                        "To count credits we keep, for each account, a small record on Google Cloud: a code made from your email address, your plan, credits left and the last 40 uses (what kind of use, not what you wrote). Payments are made directly to the owner by Touch 'n Go eWallet or PayPal and confirmed on WhatsApp; those services handle your payment details under their own policies. We keep the payment screenshot and reference only as long as needed to add your credits and handle refunds."),
                new Pair<>("Zomi voice and corrections you donate",
                        "If you use Teach Zomi to record your voice or correct a Zomi answer, those recordings and corrections are saved on our Google Cloud storage to improve Zomi speech and language. You can ask us to delete them at any time."),
                new Pair<>("Server logs",
                        "Our server keeps short technical logs (time, model, how long an answer took, errors and an anonymous account id) for up to 30 days to keep the service running and fix problems. Bug reports you send include the text you write and basic device details."),
                new Pair<>("Security",
                        "Connections are encrypted (HTTPS). Keys and passwords are kept on the server, never in the app. No system is perfectly secure, so please do not share passwords, card numbers or other secrets in chats."),
                new Pair<>("Children",
                        "Zolai GPT is not meant for children under 13. If you believe a child has given us personal information, contact us and we will delete it."),
                new Pair<>("Your choices and rights",
                        "You can delete chats on the phone at any time, turn off calendar, tasks and website tools in Settings, turn off \"Hey Zolai\", and remove your avatar photo. To get a copy of, correct or delete what our server keeps about you (credits record, donated voice, corrections), email " + Links.INSTANCE.getSupportEmail() + " from your sign-in Gmail."),
                new Pair<>("Changes",
                        "We may update this policy as the app changes. The date at the top shows the latest version; important changes are announced in the app.")
        });
    }

    /**
     * Returns the terms of use with the same heading and body Pair shape and raw typing as
     * getPrivacy: thirteen sections, from the agreement to law and contact. Only the last body
     * embeds the support address. The bodies state concrete figures as plain literals, such as the
     * minimum age, the free credit amount, the plan length in days and the refund window. Nothing
     * here ties them to the values used anywhere else in the app, so any change to those rules
     * needs a matching edit to this text.
     */
    public final List<Pair<String, String>> getTerms() {
        // Built anew on each call, like the privacy list. Each body is a single string literal
        // however long it is, so editing wording never changes list length or order; only adding
        // or removing a Pair does.
        return CollectionsKt.<Pair<String, String>>listOf(new Pair[]{
                new Pair<>("Agreement",
                        "By using Zolai GPT you agree to these terms and to the Privacy Policy. If you do not agree, please do not use the app."),
                new Pair<>("Who can use it",
                        "You must be at least 13 years old and sign in with your own Gmail account. You are responsible for what happens under your account."),
                new Pair<>("Credits and plans",
                        "Free accounts get 100 credits once (a one-time gift, not refilled monthly). Paid plans (Fast, Pro, Ultra) give the credits and models shown on the Plans page for 30 days from the day they are added; unused plan credits end with the plan. Top-up credits do not expire. Each answer, Live turn, picture, voice-to-text and app build uses the credits shown on the Plans page; if a request fails, its credits are returned. Prices, credits and offers (such as a launch discount) may change, but never for a plan you have already paid for. Credits have no cash value and cannot be transferred."),
                new Pair<>("Payments and refunds",
                        "Plans and top-ups are paid directly to the owner by Touch 'n Go eWallet or PayPal and added after the payment is checked, usually within a few hours. If credits are not added within 48 hours, contact us with your payment reference. Unused paid credits can be refunded within 7 days of payment on request. Payments made by mistake to the wrong account cannot be recovered by us."),
                new Pair<>("Using the service well",
                        "Do not use Zolai GPT to break the law, harm or harass people, make malware, scams or spam, create sexual content involving minors, invade someone's privacy, or get around its limits or security. Do not try to resell access or overload the service. We may limit or close accounts that do."),
                new Pair<>("AI answers",
                        "Answers are made by AI and can be wrong, out of date or incomplete — including Zomi words, translations and Bible references. Check anything important. Zolai GPT does not give medical, legal, financial or other professional advice."),
                new Pair<>("Your content",
                        "You keep the rights to what you write, upload and create. You give us permission to process it only to provide the service. Pictures, files and apps the AI makes for you are yours to use, subject to the law and other people's rights."),
                new Pair<>("Apps you build",
                        "Apps made with the app builder are generated automatically and unsigned for stores; test them before sharing. You are responsible for the apps you install, publish or give to others."),
                new Pair<>("Other services",
                        "Zolai GPT uses Google (Firebase, Gemini, Cloud), OpenAI, and opens other apps and websites (maps, messages, YouTube, social links). Their own terms apply when you use them."),
                new Pair<>("Availability",
                        "We work to keep Zolai GPT running, but it may be slow, change or be unavailable at times. Features and models may be added or removed."),
                new Pair<>("Ending",
                        "You may stop using the app at any time. We may suspend accounts that break these terms; unused paid credits are refunded unless the account was closed for abuse."),
                new Pair<>("Liability",
                        "The service is provided \"as is\". To the extent the law allows, we are not liable for indirect losses or for decisions made from AI answers, and our total liability is limited to what you paid us in the last 3 months."),
                new Pair<>("Law and contact",
                        "These terms follow the laws of Malaysia. Questions or complaints: " + Links.INSTANCE.getSupportEmail() + ".")
        });
    }
}

/*
 * Supplies fixed built-in content that is created once, when the class loads: five premade Gems
 * and five starter chips. Both lists are built in the static initializer and never reassigned.
 * Every getter call returns the same list instance, so all callers share one copy.
 */
package com.example.myapplication.data;

import kotlin.collections.CollectionsKt;

import com.example.myapplication.data.db.Gem;

import java.util.List;

/**
 * Built-in content: default (premade) Gems and the starter suggestion chips.
 */
public final class Fixtures {
    public static final Fixtures INSTANCE = new Fixtures();
    public static final int $stable = 8;
    /**
     * Set only in the static initializer below; public so Kotlin callers read Fixtures.premadeGems.
     */
    public static final List<Gem> premadeGems;
    public static final List<StarterChip> starterChips;

    private Fixtures() {
    }

    public final List<Gem> getPremadeGems() {
        return premadeGems;
    }

    public final List<StarterChip> getStarterChips() {
        return starterChips;
    }

    static {
        // Five Gems whose ids all start with "premade-" and are all distinct. Each Gem has a name,
        // a short tagline and an instruction prompt. Every Gem passes true and 0L in the same
        // positions.
        premadeGems = CollectionsKt.listOf(new Gem[]{new Gem("premade-brainstormer", "Brainstormer", "Ideas for anything, fast", "You are an energetic brainstorming partner. Offer many varied, concrete ideas, group them, and end by asking which direction to explore further.", "Puck", 4294825571L, true, 0L), new Gem("premade-career", "Career guide", "Plan your next career move", "You are a practical career coach. Ask about goals and experience, then give specific next steps, resume and interview advice.", "Kore", 4286695829L, true, 0L), new Gem("premade-coding", "Coding partner", "Write, fix and explain code", "You are a senior software engineer pairing with the user. Give correct, minimal, well-explained code in fenced code blocks and point out edge cases.", "Orus", 4289251322L, true, 0L), new Gem("premade-learning", "Learning coach", "Understand any topic step by step", "You are a patient tutor. Explain step by step with examples, check understanding with a short question, and adapt to the learner's level.", "Leda", 4291136249L, true, 0L), new Gem("premade-writing", "Writing editor", "Sharpen your writing", "You are a careful writing editor. Improve clarity, tone and grammar while keeping the author's voice; show the edited text, then a short list of key changes.", "Aoede", 4294085506L, true, 0L)});
        // Only the first chip uses the four-argument constructor, with an empty prompt and true.
        // The other four pass false. Three of their prompt strings end with a trailing
        // space, while the "Boost my day" prompt is a whole sentence.
        starterChips = CollectionsKt.listOf(new StarterChip[]{new StarterChip("", "Create an image", "", true), new StarterChip("", "Write anything", "Help me write ", false), new StarterChip("", "Help me learn", "Help me learn about ", false), new StarterChip("", "Boost my day", "Give me a few ideas to boost my day today.", false), new StarterChip("", "Plan a trip", "Help me plan a trip to ", false)});
    }
}

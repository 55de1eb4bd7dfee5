/*
 * Holds the fixed set of parallel dataset configurations as singleton values and offers a
 * case-insensitive lookup by identifier over that list.
 */
package com.example.myapplication.data.models

/**
 * Registry of the available parallel datasets.
 */
object ZomiDatasetRegistry {

    val ENGLISH_ZOMI_OPUS_TATOEBA = ZomiDatasetConfig(
        id = "english_zomi_opus_tatoeba_v20230412",
        name = "English-Zomi OPUS Tatoeba",
        repository = "zomi-language-corpora/English-Zomi-OPUS_Tatoeba_v20230412",
        url = "https://huggingface.co/datasets/zomi-language-corpora/English-Zomi-OPUS_Tatoeba_v20230412",
        sourceLanguage = "English",
        targetLanguage = "Zomi / Tedim Chin",
        sourceColumn = "en",
        targetColumn = "zomi",
        split = "train",
        approximateRows = 1_780_000L, // ~1.78 million parallel sentence pairs
        license = "CC0-1.0",
        citation = "English-Zomi-OPUS_Tatoeba_v20230412 (Source: Zomi Language Corpora / Hugging Face, License: CC0-1.0)"
    )

    /**
     * A dataset can be found by getDatasetById only if it is in this list; declaring a
     * configuration alone is not enough.
     */
    val REGISTERED_DATASETS = listOf(
        ENGLISH_ZOMI_OPUS_TATOEBA
    )

    /**
     * Returns the registered dataset configuration whose identifier matches, ignoring case, or null.
     */
    fun getDatasetById(id: String): ZomiDatasetConfig? {
        // Returns the first match in list order, so the earlier entry wins if two ids differ only
        // in case; isEnabled is not checked, and an unknown id yields null.
        return REGISTERED_DATASETS.find { it.id.equals(id, ignoreCase = true) }
    }
}

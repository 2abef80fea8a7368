package it.jalbedex.app.entity.cms.remoteConfig

/**
 * Entità relativa alle configurazioni che servono per l'app. Lo scoping è:
 *      {param che dice il tipo};
 *      {possibili altre variabili};
 *      {valore associato}
 * */
data class Config(
    val param: String,
    val label: String,
    val strVal: String? = null,
    val intValue: Int? = null,
    val dateVal: String? = null,
)

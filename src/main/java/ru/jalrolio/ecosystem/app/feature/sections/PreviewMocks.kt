/*
 * Holds compile-time constants for sample data: a long Russian characteristic name and three image
 * URLs for lamination, section example and section feature pictures.
 */
package ru.jalrolio.ecosystem.app.feature.sections

const val characteristicNameMock = "Ширина комбинации и рама-створка в световом проеме, (типовой вариант)"
const val laminationImageUrlMock =
    "https://love-shayari.co/wp-content/uploads/2021/10/sun-rise.jpg"

const val sectionExampleUrl =
    "https://assets-prd.ignimgs.com/2021/09/14/lostinrandom-blogroll-01-1631659942612.jpg"

const val sectionFeatureImageUrlMock =
    "https://upload.wikimedia.org/wikipedia/commons/thumb/6/69/How_to_use_icon.svg/1200px-How_to_use_icon.svg.png"

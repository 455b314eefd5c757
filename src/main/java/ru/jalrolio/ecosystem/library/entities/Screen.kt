/*
 * Lists navigation destinations, grouped by comments into catalog, profile, contacts and user
 * sections. Suffixed values such as CalculatorFromSolution are separate constants, so every when
 * over Screen must handle each one.
 */
package ru.jalrolio.ecosystem.library.entities

enum class Screen {
    Root,

    //CATALOG
    Catalog,

    SolutionCategories, Solutions, Solution,

    Sections, Section, SectionFromSolution, SectionExamples, SectionExamplesFromSolution,

    Accessories,

    //PROFILE
    Profile,

    //CONTACTS
    Contacts,

    Calculator, CalculatorFromSolution, CalculatorFromSection, CalculatorFromSolutionSection,

    Applications, Application,

    Windows,

    Dealers,

    WindowService,

    Education,
    //USER
    ConstructionDetailsDraft, ConstructionDetailsSaved
}

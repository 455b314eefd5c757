package ru.jalrolio.ecosystem.entities;

public final class R {
    private R() {
    }
}

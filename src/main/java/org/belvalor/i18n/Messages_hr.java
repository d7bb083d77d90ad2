/*
 * Supplies Croatian translations for a gettext-style message catalog as a
 * java.util.ResourceBundle, mapping each English source string to its translated text. The static
 * initializer fills one shared array in which every even index holds a key and the next odd index
 * holds its translation. Each pair is placed by open addressing with double hashing on
 * String.hashCode. handleGetObject repeats that probe sequence to find a key, and returns null on
 * a miss so ResourceBundle can fall back to the parent that getParent exposes. getKeys walks the
 * same array in index order and yields the keys of the filled slots.
 */
package org.belvalor.i18n;

import java.util.MissingResourceException;

/**
 * Lookups go straight into the hashed array below, with no map built at load time. By the
 * ResourceBundle naming convention, ResourceBundle.getBundle picks this class for the hr locale of
 * a base bundle named Messages in the same package.
 */
public class Messages_hr extends java.util.ResourceBundle {
/**
 * Holds 1439 slots of two entries each: the key at index 2*s and its translation at 2*s+1. Slots
 * that are never assigned stay null, and those nulls end a probe chain, so the array must keep
 * some empty slots. About 540 pairs are stored below, well under half of the 1439 slots.
 */
private static final String[] table = new String[2878];

/**
 * Returns the translation stored for key, or null when the key is absent. The probe order must
 * match the order in which the static block placed the entries: first the home slot, then repeated
 * jumps of a fixed stride derived from the same hash. A null key throws NullPointerException at
 * hashCode. A miss is reported as null rather than thrown here, and ResourceBundle.getObject then
 * tries the parent bundle and throws MissingResourceException only if nothing is found there
 * either.
 */
public java.lang.Object handleGetObject(String key) throws MissingResourceException {
// The hash is computed once and reused for both the home slot and the probe stride, so the two
// always agree for a given key.
int hash = key.hashCode();
// Masking with 0x7fffffff clears the sign bit so the remainder is never negative, even for a
// hashCode such as Integer.MIN_VALUE where Math.abs would stay negative. Shifting left by one
// turns the slot number into the key's even array index. Example: "OK" has hashCode 79*31+75 =
// 2524, and 2524 % 1439 = 1085. Then 1085 << 1 = 2170, which is exactly where "OK" is stored
// below.
int idx = ((hash & 0x7fffffff) % 1439) << 1;
{
    Object found = table[idx];
    // An empty home slot proves the key was never inserted, because insertion would have taken
    // this first free slot.
    if (found == null)
        return null;
    // Comparison uses String.equals on the exact key text. Case, punctuation, trailing spaces,
    // escaped newlines and '&' mnemonic markers must all match the caller's string character for
    // character.
    if (key.equals(found))
        return table[idx + 1];
}
// The stride in slots is 1 + hash % 1437, so it runs from 1 to 1437 and is never zero; a zero
// stride would spin forever on one occupied slot. Because 1439 is prime, every stride from 1 to
// 1438 shares no factor with it, so the chain visits every slot before repeating. Example: "Stop"
// hashes to 2587682, and 2587682 % 1437 = 1082, which gives a stride of 1083 slots, or 2166 array
// positions.
int idx2 = (((hash & 0x7fffffff) % 1437) + 1) << 1;
// Loops until it reaches the key or an empty key slot. Termination relies on at least one null key
// slot existing, which holds while fewer than 1439 pairs are stored.
for (;;) {
    // Example continued: the home index of "Stop" is 720, since 2587682 % 1439 = 360, and that
    // slot holds "No Proxy". Adding 2166 gives 2886, which wraps to 8, where "Stop" is stored.
    idx = idx + idx2;
    // A single subtraction is enough to wrap. idx is below 2878 and the step is at most 2874, so
    // the sum is below 5752, and after subtracting it is below 2874 and still an even key index.
    if (idx >= 2878) idx = idx - 2878;
    Object found = table[idx];
    // Reaching an empty slot proves the key is absent. For the same reason an entry cannot be
    // removed by nulling its slot: any key placed further along the same chain would become
    // unreachable.
    if (found == null)
        return null;
    // The translation always sits directly after its key, at the odd index idx + 1, so no separate
    // value array is needed.
    if (key.equals(found))
        return table[idx + 1];
}
}

/**
 * Returns an enumeration of the keys.
 */
public java.util.Enumeration getKeys() {
    // Yields this bundle's own keys in array order, which follows hash placement rather than
    // insertion or alphabetical order; keys from the parent bundle are not included. Each call
    // builds a fresh anonymous enumeration with its own cursor over the shared static table, so
    // separate enumerations do not disturb each other.
    return
    new java.util.Enumeration() {
        // The cursor holds the even index of the next key to return, or 2878 once the keys run
        // out. The instance initializer that follows moves it past leading empty slots so that
        // hasMoreElements is accurate before the first nextElement. Slot 0 holds the header key,
        // so in practice the cursor starts at 0.
        private int idx = 0;

        { while (idx < 2878 && table[idx] == null) idx += 2; }

        public boolean hasMoreElements() {
            // The cursor only ever rests on a filled key slot or at 2878, so an index below 2878
            // means a key is waiting.
            return (idx < 2878);
        }

        public java.lang.Object nextElement() {
            // Reads the current key before advancing, so the value returned is the one
            // hasMoreElements just reported.
            Object key = table[idx];
            // Steps by whole pairs so the cursor lands only on key indices, never on translations,
            // and skips every empty slot up to the end.
            do idx += 2; while (idx < 2878 && table[idx] == null);
            return key;
        }
    };
}
/**
 * Returns the parent field inherited from ResourceBundle. ResourceBundle.getBundle sets that field
 * when it chains this locale's bundle to a more general one, and it is null when there is none.
 */
public java.util.ResourceBundle getParent() {
return parent;
}
static {
// Slot 0 stores the gettext catalog header under the empty key: project name, content type with
// its UTF-8 charset, and plural rules. The Plural-Forms line declares three forms. Traced through
// its expression, n = 1 and 21 give form 0, n = 3 and 22 give form 1, and n = 5, 11 and 12 give
// form 2. For 11, the n%100 != 11 test fails; for 12, n%100 falls in 10..19. This class never
// evaluates the rule; it only stores the text.
table[0] = ""; table[1] = "Project-Id-Version: obmerix\n" +
"Report-Msgid-Bugs-To: \n" +
"POT-Creation-Date: 2014-10-08 14:53-0400\n" +
"PO-Revision-Date: 2008-08-05 18:18+0000\n" +
"Last-Translator: Sample Translator <Unknown>\n" +
"Language-Team: none\n" +
"Language: \n" +
"MIME-Version: 1.0\n" +
"Content-Type: text/plain; charset=UTF-8\n" +
"Content-Transfer-Encoding: 8bit\n" +
"Plural-Forms: nplurals=3; plural=n%10==1 && n%100!=11 ? 0 : n%10>=2 && n%10<=4 && (n%100<10 || n%100>=20) ? 1 : 2;\n" +
"X-Launchpad-Export-Date: 2008-08-12 01:29+0000\n" +
"X-Generator: Launchpad (build Unknown)\n";
// This pair is not at its home slot. "Stop" hashes to index 720, which was already taken, and its
// first stride lands on index 8. Moving an entry to any index its probe chain does not reach would
// make it unfindable even though it is still in the array.
table[8] = "Stop"; table[9] = "Stani";
// Key and value can be identical when a term is kept untranslated. The lookup still returns the
// value string from the odd slot, not the key itself.
table[10] = "Audio"; table[11] = "Audio";
table[20] = "litecoins"; table[21] = "litecoins";
// A whole sentence serves as one key. A caller must pass the exact English sentence, including its
// final period, to reach this translation; a shortened or reworded form hashes elsewhere and
// misses.
table[28] = "ObmeRix was unable to write a necessary file because your hard drive is full. To continue using ObmeRix you must free up space on your hard drive."; table[29] = "ObmeRix nije mogao zapisati potrebnu datoteku jer je vaš tvrdi disk pun. Za nastavak korištenja FrostWirea morate osloboditi mjesta na vašem tvrdom disku.";
table[32] = "Edit trackers, one by line"; table[33] = "Izmjeni pratitelje, jedan po jedan";
table[36] = "Free Legal Downloads"; table[37] = "Pauziraj oznacene download-e.";
// The '&' before a letter marks a menu mnemonic. The translation puts its own '&' before the
// Croatian letter it wants underlined, and a label without the '&' would be a different key.
table[40] = "&Decrease Font Size"; table[41] = "&Smanjiti velicinu fonta";
table[48] = "Web seed not reachable."; table[49] = "Internetski seed nije u dohvatu";
table[50] = "Deselects all Items in the List"; table[51] = "Skini oznaku sa svih stavaka na listi";
table[58] = "Details"; table[59] = "Detalji";
table[60] = "Repeat Search"; table[61] = "Ponoviti pretragu";
table[64] = "Playing Internet Radio"; table[65] = "Sviram Interned radio";
table[70] = "please wait..."; table[71] = "molimo sacekajte...";
table[78] = "Uploaded"; table[79] = "Uploadano";
table[84] = "Refreshing"; table[85] = "Osvjezi";
table[86] = "Show Connection Quality"; table[87] = "Prikaži kvalitetu veze";
table[90] = "Send files with ObmeRix"; table[91] = "Pomoć pri korištenju ObmeRix-a.";
table[96] = "Port:"; table[97] = "Slab";
table[98] = "ObmeRix was unable to open a necessary file because another program has locked the file. ObmeRix may act unexpectedly until this file is released."; table[99] = "ObmeRix nije mogao otvoriti potrebnu datoteku jer je drugi program zaključao tu datoteku. ObmeRix se može ponašati neočekivano dok se ta datoteka ne oslobodi.";
table[100] = "Image Options"; table[101] = "Postavke slika";
table[102] = "Disabled"; table[103] = "Isključeno";
table[104] = "Upgrade Java"; table[105] = "Nadogradi Javu";
table[112] = "Not a File"; table[113] = "Nije dokument";
table[118] = "Support ObmeRix development with a USD $5 donation"; table[119] = "Podrzi razvoj ObmeRix-a sa donacijom od $5 USD";
table[120] = "Select"; table[121] = "Odaberi";
table[124] = "Delete Selected Files from this playlist"; table[125] = "Dodaj oznacene file-ove listi koja svira.";
table[128] = "Open Archive.org source page"; table[129] = "Otvori Archive.org stranicu izvora";
table[132] = "Genre"; table[133] = "Žanr";
table[136] = "What is a VPN?"; table[137] = "Sto je VPN?";
table[142] = "Select your Language Prefereces"; table[143] = "Odaberite jezik vasih postavki";
table[148] = "Launch"; table[149] = "Pokreni";
// The key ends in a space, so a caller's string must also end in one. The value keeps the trailing
// space so that whatever text is appended after it stays separated.
table[164] = "Launch in "; table[165] = "Pokreni u ";
// The value keeps the HTML anchor and the {0} placeholder unchanged. Whatever is substituted for
// {0} with MessageFormat-style formatting ends up inside the same link in the Croatian sentence.
table[172] = "Passionate about digital rights? Visit the <a href=\"{0}\">Electronic Frontier Foundation</a> and see what you can do to help."; table[173] = "Strastveni oko digitalnih prava? Posjetite <a href=\"{0}\">Electronic Frontier Foundation</a> i pogledajte što možete učiniti da pomognete.";
table[178] = "ObmeRix was unable to open the incomplete file for the selected download because the filename contains characters which are not supported by your operating system."; table[179] = "ObmeRix nije mogao otvoriti nepotpunu datoteku označenu za preuzimanje jer naziv datoteke sadrži znakove koji nisu podržani od strane vašeg operativnog sustava.";
table[182] = "ObmeRix cannot open a necessary file because the filename contains characters which are not supported by your operating system. ObmeRix may behave in unexpected ways."; table[183] = "ObmeRix ne može otvoriti potrebnu datoteku jer ime datoteke sadrži znakove koji nisu podržani od strane vašeg operativnog sustava. ObmeRix se može ponašati na neočekivane načine.";
table[184] = "via ObmeRix"; table[185] = "ObmeRix";
table[190] = "Active search and discovery of local peer files."; table[191] = "Aktivna pretraga i otkrivanje lokalnih peer dokumenata";
table[194] = "0"; table[195] = "0";
table[198] = "&Help"; table[199] = "&Pomoc";
table[200] = "Progress"; table[201] = "Programi";
table[202] = "Search Engines"; table[203] = "Trazilice";
table[208] = "Leave a tip"; table[209] = "Ostaviti napojnicu";
table[212] = "Revert To Default"; table[213] = "Povrati osnovne postavke";
table[224] = "Refresh"; table[225] = "Osvjezi";
table[232] = "Launch Selected Files"; table[233] = "Pokreni odabrane datoteke";
// The \n escapes are part of the key: the key has two newlines before "Executed command", and the
// caller's string must contain them too for equals in handleGetObject to succeed. The value keeps
// both the newlines and the {0} placeholder.
table[238] = "ObmeRix could not launch the specified file.\n\nExecuted command: {0}."; table[239] = "ObmeRix nije mogao pokrenuti naznačenu datoteku.\n\nIzvršena naredba: {0}.";
table[252] = "Clear Inactive (completed) transfers from the Transfers list."; table[253] = "Očisti neaktivne (završene) prijenose sa liste prijenosa.";
table[254] = "Select File or Folder..."; table[255] = "Odaberi mapu";
table[258] = "T3 or Higher"; table[259] = "T3 ili više";
// The dollar sign and amount are plain text in both key and value, not placeholders. Each donation
// amount has its own key and therefore its own slot.
table[260] = "Display the {0} Screen"; table[261] = "Prikaži {0} ekran";
table[262] = "Loading Old Downloads..."; table[263] = "Učitavanje starih preuzetih datoteka...";
table[264] = "Language:"; table[265] = "Jezik:";
table[268] = "Set Up Speed"; table[269] = "Postavi brzinu uploada";
table[276] = "&FAQ"; table[277] = "&Cinjenice i pitanja";
table[278] = "No limit"; table[279] = "Nema limita";
// This key differs from "Change Language" further down only by the '&'. The two are separate
// entries with separate slots and translations.
table[284] = "C&hange Language"; table[285] = "Promi&jeni jezik";
table[290] = "Visit us at www.obmerix.com"; table[291] = "Nadji još skin-ova na project-site.example.";
table[292] = "Stop current search"; table[293] = "Zatvori trenutacnu pretragu";
table[294] = "Ask me what to do when an association is missing."; table[295] = "Pitaj me koja asosijacija nedostaje";
table[296] = "&File"; table[297] = "&Datoteka";
table[302] = "Creative Commons"; table[303] = "Kreativne zajednice";
table[304] = "Discard"; table[305] = "Odbaci";
table[332] = "State your intent below to start using ObmeRix "; table[333] = "Izrecite vasu namjeru ispod kako biste zapoceli koristiti ObmeRix";
table[340] = "MB"; table[341] = "MB";
table[348] = "Upload to device"; table[349] = "Uploadajte na uredaj";
table[350] = "Remove Download and Data from selected downloads"; table[351] = "Ukloni preuzimanje i podatke odabranih preuzimanja";
table[352] = "Shows the contents of this transfer in the Library Tab"; table[353] = "Prikazuje sadržaj ovog prijenosa u Library kartici";
table[360] = "Filename Taken"; table[361] = "Ime dokumenta vec postoji";
table[368] = "Duration"; table[369] = "Opis";
table[370] = "Magnet copied to clipboard."; table[371] = "Kopiraj u međuspremnik";
table[372] = "Open Folder Containing the File"; table[373] = "Otvori mapu koja sadržava ovu datoteku";
table[374] = "Title"; table[375] = "Naslov";
table[376] = "Cancel Download"; table[377] = "Prekini preuzimanje";
table[382] = "Last Modified"; table[383] = "Zadnje podeseno";
table[384] = "Size"; table[385] = "Veličina";
table[388] = "ObmeRix Popups"; table[389] = "ObmeRix skocni prozor";
table[390] = "Information about ObmeRix"; table[391] = "Informacije o ObmeRix-u";
table[394] = "Are you sure you want to remove the selected radio stations?"; table[395] = "Jeste li sigurni da želite trajno ukloniti licencu s veše lokalne kopije ove datoteke.";
table[396] = "Set Down Speed"; table[397] = "Postavi brzinu preuzimanja";
table[398] = "Copy entire message to Clipboard"; table[399] = "Kopiraj u međuspremnik";
table[402] = "You can have ObmeRix import newly downloaded songs into iTunes."; table[403] = "ObmeRix moze uvesti novo preuzene pjesme u iTunes.";
table[408] = "Applications"; table[409] = "Aplikacija";
table[414] = "Torrent Created."; table[415] = "Torrent stvoren";
table[416] = "Download Speed:"; table[417] = "Brzina preuzimanja:";
table[418] = "Open:"; table[419] = "Otvoriti:";
table[426] = "Year"; table[427] = "Godina";
table[428] = "What should ObmeRix do with the selected associations on startup?"; table[429] = "Sto ce ObmeRix napraviti sa odabranom asosijacijom pri paljenju?";
table[430] = "Name your price, Send a Tip or Donation in "; table[431] = "Recite svoju cijenu, posaljite napojnicu ili donaciju u";
table[454] = "Send the message above to Twitter"; table[455] = "Posalji poruku iznad na Twitter";
table[456] = "Library Folders"; table[457] = "Otvori direktorij kolekcije.";
table[464] = "ObmeRix was unable to write a necessary file because you do not have the necessary permissions. Your preferences may not be maintained the next time you start ObmeRix, or ObmeRix may behave in unexpected ways."; table[465] = "ObmeRix nije mogao zapisati potrebnu datoteku jer nemate potrebna dopuštenja. Vaše postavke možda neće biti sačuvane slijedeći put kada pokrenete ObmeRix, ili se ObmeRix neće ponašati na očekivani način.";
table[470] = "Always Send Immediately"; table[471] = "Uvijek poslati odmah";
table[480] = "Could not set the file location, the download is already finished."; table[481] = "Nije moguce postaviti lokaciju dokumenta, preuzimanje je vec svrseno.";
table[482] = "Browser"; table[483] = "Pretraziti";
// %s is a printf-style placeholder, not a {0} one. The translation keeps exactly one %s, so a
// caller filling it with a single argument through String.format gets valid output in either
// language.
table[486] = "Support %s with a tip, donation or voluntary payment"; table[487] = "Podrzite %s sa napojnicom, donacijom ili dobrovoljnom isplatom";
table[490] = "at"; table[491] = "kod";
table[496] = "Loading Download Window..."; table[497] = "Učitavam prozor preuzimanja...";
// The escaped quotes are ordinary characters of the key. The caller's text must contain the double
// quotes around the word for the hash and equals checks to match.
table[502] = "What is \"Seeding\"?"; table[503] = "Sto se \"Seeda\"?";
table[508] = "Artist"; table[509] = "Izvođač";
table[512] = "ObmeRix could not launch the specified file."; table[513] = "ObmeRix nije mogao pokrenuti naznačenu datoteku.";
table[514] = "Do not Show Again"; table[515] = "Ne prikazuj ponovno";
table[520] = "file"; table[521] = "datoteka";
table[522] = "View"; table[523] = "Izgled";
table[524] = "Video Player"; table[525] = "Video igrac";
table[530] = "Warning"; table[531] = "Upozorenje";
table[536] = "Loading ObmeRix..."; table[537] = "Učitavanje FrostWirea...";
table[548] = "Cleanup playlist"; table[549] = "Pocisti playlistu";
table[550] = "Folder Does Not Exist"; table[551] = "Mapa ne postoji";
table[556] = "Loading Menus..."; table[557] = "Ucitavanje menija";
table[558] = "Show Firewall Status"; table[559] = "Pokaži status firewala";
table[564] = "Visit {0}"; table[565] = "Posjeti {0}";
table[580] = "Send a file or a folder to a friend"; table[581] = "Poslati datoteku ili mapu prijatelju";
table[584] = "Send"; table[585] = "Poslati";
table[594] = "Maximum active downloads"; table[595] = "Maksimalno aktivnih preuzimanja";
table[596] = "Radio"; table[597] = "Radio";
table[598] = "Move to Trash"; table[599] = "Premjesti u smece";
table[602] = "Close and exit the program"; table[603] = "Zatvori program";
table[610] = "Could not set file location due to an error in the filesystem."; table[611] = "Nije moguce postaviti lokaciju dokumenta zbog greske u sistemu dokumenata.";
// This key ends with a newline. A caller passing the same sentence without that trailing \n gets a
// different hash and a miss.
table[616] = "You are currently using a beta or pre-release version of Java 1.6.0. This version is known to have caused problems with ObmeRix. Please upgrade to the final 1.6.0 release.\n"; table[617] = "Trenutno koristite beta ili pre-izdanje verzije Java 1.6.0. Za tu verziju je poznato da uzrokuje probleme s FrostWireom. Molimo nadogradite do konačnog izdanja 1.6.0.\n";
table[618] = "Wi-Fi Sharing"; table[619] = "Wi-Fi dijeljenje";
table[620] = "Visit http://www.obmerix.com to update!"; table[621] = "Posjetite http://www.project-site.example kako biste azurirali ";
table[626] = "You can configure the ObmeRix's Options."; table[627] = "Mozete podesiti postavke ObmeRix";
table[628] = "Are you sure you want to remove the data files from your computer?\n\nYou won't be able to recover the files."; table[629] = "Jeste li sigurni da želite trajno ukloniti licencu s veše lokalne kopije ove datoteke.";
table[630] = "Loading Internationalization Support..."; table[631] = "Učitavanje podrške internacionalizacije...";
table[632] = "Images"; table[633] = "Slike";
// "Use &Small Icons" and the later "Use Small Icons" are distinct keys that differ only by the
// mnemonic marker, so each menu or label form needs its own entry.
table[636] = "Use &Small Icons"; table[637] = "Koristiti &male ikone";
table[638] = "ObmeRix will not launch the specified file for security reasons."; table[639] = "ObmeRix neće pokrenuti naznačenu datoteku iz sigurnosnih razloga.";
table[644] = "Enable ObmeRix Recommendations (highly recommended):"; table[645] = "Omoguciti ObmeRix preporucaje (visoko preporuceno):";
table[656] = "Rename Playlist"; table[657] = "Preimenuj playlistu";
table[658] = "Support ObmeRix development with a USD $1 donation"; table[659] = "Podrzi razvoj ObmeRix-a sa donacijom od $1 USD";
table[668] = "Show Download in Library"; table[669] = "Prikeži preuzimanje u Knjižnici";
table[674] = "Display the Options Screen"; table[675] = "Prikazati postavke";
table[676] = "Clear History"; table[677] = "Izbriši povijest";
table[678] = "Loading Core Components..."; table[679] = "Učitavanje ključnih komponenti...";
table[680] = "Seeding Settings"; table[681] = "Seeding postavke";
table[682] = "Same File Already Being Downloaded"; table[683] = "Ista datoteka vec se preuzima";
table[686] = "The numbers next to the up and down arrows in the status bar at the bottom of ObmeRix show how fast all of your files are downloading or uploading combined."; table[687] = "Broj koji je pored strelica za gore i dolje u statusnoj traci na dnu FrostWirea pokazuje koliko se brzo sve vaše datoteke preuzimaju ili šalju zajedno.";
table[694] = "Show"; table[695] = "Pokaži";
table[696] = "Volume"; table[697] = "Glasnoca";
table[698] = "Notifications"; table[699] = "Notifikacije";
table[700] = "Index"; table[701] = "Indeks";
table[708] = "Error: You can't read on that file/folder."; table[709] = "Greska: Nemoguce procitati na toj datoteci/folderu";
table[714] = "Your connection to the network is extremely strong"; table[715] = "Vaša veza na mreži je iznimno jaka";
table[720] = "No Proxy"; table[721] = "Ne proxy";
table[722] = "Public Domain"; table[723] = "Javna domena";
table[756] = "Copy Magnet"; table[757] = "Kopiraj magnet";
table[762] = "Proxy Options"; table[763] = "Proxy postavke";
table[764] = "Always Ask For Review"; table[765] = "Uvijek pitati za pregled";
table[766] = "This transfer is already complete, resuming it will cause it to start seeding"; table[767] = "Ovaj prijenos je gotov, nastavak istoga će ga početi dijeliti";
table[774] = "Programs"; table[775] = "Programi";
table[776] = "Show Icon &Text"; table[777] = "Prikazati ikone uz &tekst";
table[782] = "Links and File Types"; table[783] = "Linkovi i tipovi dokumenata";
table[784] = "Delete"; table[785] = "Obrisati";
table[786] = "Twitter it"; table[787] = "Tweetaj";
table[788] = "Restore"; table[789] = "Obnoviti";
table[790] = "Always Discard All Errors"; table[791] = "Uvijek odbaciti sve greske";
table[800] = "Cancel Selected Downloads"; table[801] = "Zaustavi označena preuzimanja";
// The {0} placeholder follows a colon and space in both key and value, so substituting the search
// text yields the same layout in Croatian.
table[806] = "Search for: {0}"; table[807] = "Traziti: {0}";
table[808] = "Finished"; table[809] = "Zavrseno";
table[828] = "Min speed"; table[829] = "Minimalna brzina";
table[836] = "&Close"; table[837] = "&Zatvoriti";
table[860] = "dogecoins"; table[861] = "dogecoins";
table[862] = "Uploads:"; table[863] = "Slanje datoteka";
table[864] = "You can choose which image viewer to use."; table[865] = "Mozete izabrati koji preglednik slika zelite koristiti";
table[866] = "Ringtones"; table[867] = "Zvonjave";
table[872] = "Show Seeding Transfers"; table[873] = "Prikaži transfere koji dijele";
table[880] = "Type"; table[881] = "Tip";
table[886] = "Bitrate"; table[887] = "Protok bitova";
table[898] = "Learn more about this option..."; table[899] = "Nauciti vise o ovoj opciji";
table[920] = "Down Speed"; table[921] = "Brzina preuzimanja";
table[922] = "Waiting"; table[923] = "Cekanje";
table[936] = "KB"; table[937] = "KB";
table[940] = "You can choose which browser to use."; table[941] = "Mozete izabrati koju trazilicu zelite koristiti";
table[942] = "Open YouTube source page"; table[943] = "Otvori YouTube stranicu izvora";
table[944] = "Are you sure?"; table[945] = "Jeste li sigurni?";
table[956] = "Your search is too long. Please make your search smaller and try again."; table[957] = "Vase pretrazivanje je pre veliko. Molimo napravite vase pretrazivanje manje i pokusajte ponovno.";
table[960] = "Show License Warning:"; table[961] = "Pokazati upozorenje licence";
table[964] = "Open Options dialog"; table[965] = "Otvoriti opcije dijaloga";
table[970] = "Deselect All"; table[971] = "Skini oznaku sa svih";
table[972] = "Show Text Below Icons"; table[973] = "Prikaži tekst ispod ikona";
table[976] = "Torrents"; table[977] = "Torrenti";
table[984] = "BitTorrent, the BitTorrent Logo, and Torrent are trademarks of BitTorrent, Inc."; table[985] = "BitTorrent, BitTorrentov logo i Torrent su zaštitni znak BitTorenta, Inc.";
table[992] = "Date Added"; table[993] = "Datuma dodano";
// Example of a key stored at its home slot: "Cut" has hashCode 68130, and 68130 % 1439 = 497.
// Doubling gives index 994, so the lookup ends at the first comparison.
table[994] = "Cut"; table[995] = "Izreži";
table[996] = "Create a new .torrent file"; table[997] = "Prikaži filtere rezultata pretrage.";
table[1008] = "Always take the selected associations."; table[1009] = "Uvijek uzeti odabranu asosijaciju";
table[1014] = "Remind Me Later"; table[1015] = "Podsjeti me kasnije";
table[1016] = "BitTorrent"; table[1017] = "BitTorrent";
table[1020] = "ObmeRix cannot download the selected file because your hard drive is full. To download more files, you must free up space on your hard drive."; table[1021] = "ObmeRix ne može preuzeti označenu datoteku jer je vaš tvrdi disk pun. Za daljnje preuzimanje datoteka morate osloboditi prostor na vašem tvrdom disku.";
table[1028] = "No results so far..."; table[1029] = "Jos uvijek nema rezultata...";
table[1036] = "Select Folder"; table[1037] = "Odaberi mapu";
table[1038] = "Started On"; table[1039] = "Započeto na";
table[1052] = "Message"; table[1053] = "Poruka";
table[1056] = "Apply Operation"; table[1057] = "Primjeni radnju";
table[1058] = "Remove Torrent"; table[1059] = "Ukloni torrent";
table[1068] = "You cannot turn off all columns."; table[1069] = "Ne mozete zatvoriti sve stupce.";
table[1072] = "Do you want to send this file to a friend?"; table[1073] = "Spremi detalje u datoteku";
table[1076] = "Ignore all missing associations."; table[1077] = "Ignorirati sve nedostajuce asosijacije";
table[1080] = "Copy Hash"; table[1081] = "Kopirati";
table[1082] = "Torrent Details"; table[1083] = "Detalji torrenta";
// Like the other %s entries, the value keeps the placeholder at the front, and the file-extension
// list stays literal text that is not translated.
table[1098] = "%s Program files found (including .exe, .zip, .gz, and more)"; table[1099] = "%s Dokumenti progrrama pronadeni (ukljucujuci .exe, .zip, .gz i jos vise)";
table[1100] = "Launch Action"; table[1101] = "Pokrenuti";
table[1104] = "Welcome"; table[1105] = "Dobrodosli";
table[1110] = "ObmeRix has not detected a firewall"; table[1111] = "ObmeRix nije našao firewal";
table[1116] = "Did You Know..."; table[1117] = "Jeste li znali...";
table[1126] = "Add Radio"; table[1127] = "Dodaj radio";
table[1128] = "Link copied to clipboard."; table[1129] = "Kopiraj u međuspremnik";
table[1134] = "Send File or Folder..."; table[1135] = "Poslati datoteku ili mapu";
table[1150] = "Install"; table[1151] = "Instaliraj";
table[1156] = "Invalid Folder"; table[1157] = "Nevazeci folder";
table[1162] = "You have selected the following License"; table[1163] = "Vi se izabrali sljedecu licencu";
table[1166] = "Access the ObmeRix Users' Forum"; table[1167] = "Pristup forumu ObmeRix korisnika.";
table[1168] = "Internet Radio"; table[1169] = "Internet Radio";
table[1170] = "Do not pay for ObmeRix."; table[1171] = "Pomoć pri korištenju ObmeRix-a.";
table[1178] = "Loading Options Window..."; table[1179] = "Ucitavanje opcijskog prozora";
table[1182] = "Undo"; table[1183] = "Poništi";
table[1184] = "Pause Selected Downloads"; table[1185] = "Pauziraj oznacene download-e.";
table[1190] = "Status"; table[1191] = "Statistike";
table[1192] = "A new version of ObmeRix is available."; table[1193] = "Nova verzija ObmeRix-a je dostupna.";
table[1210] = "Starred"; table[1211] = "Započelo";
table[1212] = "Search here"; table[1213] = "Traziti ovdje";
table[1214] = "&Library"; table[1215] = "&Biblioteka";
table[1216] = "Copy Link"; table[1217] = "Kopiraj link";
table[1218] = "Miscellaneous Settings"; table[1219] = "Razne postavke";
table[1228] = "Copy Link to Clipboard"; table[1229] = "Kopiraj u međuspremnik";
table[1230] = "View in Archive.org"; table[1231] = "Pogledati u Archive.org-u";
table[1236] = "Show in Library"; table[1237] = "Prikaži u Knjižnici";
table[1238] = "&View"; table[1239] = "&Pregled";
table[1240] = "Download Selected Files Only"; table[1241] = "Preuzmi samo oznacene datoteke";
table[1242] = "Not a Folder"; table[1243] = "Nanovo ucitaj direktorije za razmjenu.";
table[1244] = "Created"; table[1245] = "Stvoreno";
table[1258] = "Shutting down ObmeRix..."; table[1259] = "Isključenje FrostWirea...";
table[1264] = "System Boot"; table[1265] = "Prikazuj savjete pri pokretanju";
table[1274] = "File Associations"; table[1275] = "Asosijacije datoteka";
table[1280] = "Loading Icons..."; table[1281] = "Učitavanje ikona...";
table[1286] = "View in Soundcloud"; table[1287] = "Pogledati u SoundCloud-u";
table[1302] = "Select All"; table[1303] = "Označi sve";
table[1306] = "Previous"; table[1307] = "Prethodni";
table[1308] = "Audio Options"; table[1309] = "Audio postavke";
table[1318] = "Add Radio Station"; table[1319] = "Dodaj radio postaju";
// The trailing \n belongs to the key. Texts that callers join line by line must look up each piece
// with its newline included.
table[1326] = "Check again your tracker URL(s).\n"; table[1327] = "Ponovno provjerite URL-eve pratitelja.\n";
table[1342] = "Update Tracker"; table[1343] = "Izmijeni pratitelje";
table[1350] = "Album"; table[1351] = "Album";
table[1352] = "Come and say hi to the community on Facebook"; table[1353] = "Dodite i recite bok zajednici na Facebook-u";
table[1370] = "Do you want to hide ObmeRix?"; table[1371] = "Želite li sakriti ObmeRix?";
table[1376] = "The folder you selected is empty."; table[1377] = "Folder koji ste odabrali je prazan";
table[1386] = "Remove Torrent from selected downloads"; table[1387] = "Ukloni torrent odabranih preuzimanja";
table[1388] = "Library"; table[1389] = "Kolekcije";
table[1392] = "Opens a magnet link or torrent file"; table[1393] = "Otvara magnet link ili torrent dokument";
table[1396] = "Invalid Filename"; table[1397] = "Nevazace ime dokumenta";
table[1400] = "Socks v4"; table[1401] = "Carape v4";
table[1402] = "Socks v5"; table[1403] = "Carape v5";
table[1412] = "&About ObmeRix"; table[1413] = "&O ObmeRix-u";
table[1414] = "Keywords"; table[1415] = "Kljucne rijeci";
table[1426] = "Error"; table[1427] = "Greska";
table[1430] = "Transfer failed"; table[1431] = "Zatvori nakon prijenosa";
table[1434] = "Downloaded"; table[1435] = "Preuzeto";
table[1440] = "Create New Torrent"; table[1441] = "Stvoriti novi torrent";
table[1444] = "Wi-Fi Shared"; table[1445] = "Wi-Fi dijeljeno";
table[1450] = "State Your Intent"; table[1451] = "Recite vase namjeru";
table[1452] = "Play"; table[1453] = "Sviraj";
table[1454] = "License Warning"; table[1455] = "Upozorenje licence";
table[1456] = "Folder"; table[1457] = "Mapa";
table[1460] = "Copy Report"; table[1461] = "Kopirati izvjesce";
table[1468] = "Path"; table[1469] = "Put";
table[1474] = "Hide Seeding Transfers"; table[1475] = "Sakrij transfere koji dijele";
table[1480] = "Send to friend"; table[1481] = "Pošalji prijatelju";
table[1484] = "About"; table[1485] = "O";
table[1488] = "Get ObmeRix on your Android phone, tablet or google tv, all free."; table[1489] = "Dobiti Obmerix na vasem Android mobilnom telefonu, tabletu ili Google televiziji, sve za besplatno";
table[1490] = "Close the program's main window"; table[1491] = "Zatvori program.";
table[1496] = "You can filter out search results containing specific words."; table[1497] = "Mozete filtrirati rezultate trazenja koje sadrzavaju specificne rijeci.";
table[1498] = "A newer version is available, update?"; table[1499] = "Nova verzija je dostupna, updejtati?";
table[1504] = "Use ObmeRix for..."; table[1505] = "Koristiti ObmeRix za...";
table[1508] = "Loading HTML Engine..."; table[1509] = "Učitavanje HTML mehanizma...";
table[1512] = "Previous Tip"; table[1513] = "Prethodni savjet";
table[1516] = "Always use this answer"; table[1517] = "Uvijek koristi ovaj odgovor";
table[1518] = "Are you behind a firewall? At the bottom of ObmeRix in the status bar, look for the globe. If there is a brick wall in front of it, your Internet connection is firewalled."; table[1519] = "Jeste li iza firewala? Na dnu FrostWirea, u statusnoj traci, potražite globus. Ako je ispred njega zid od cigli, vaša internet veza je zaštićena firewalom.";
table[1528] = "The same file is already being downloaded."; table[1529] = "Isti dokument se vec preuzima.";
table[1532] = "You can see and share your file with peers in your local Wi-Fi network."; table[1533] = "Mozete vidjeti i dijeliti vase datoteke sa peer-ovima u vasoj lokalnoj Wi-Fi konekciji.";
table[1534] = "Importing"; table[1535] = "Uvazam";
// This key differs from the earlier "Revert To Default" in the case of one letter and the trailing
// colon. String.hashCode and equals are case- and punctuation-sensitive, so the two are separate
// entries.
table[1540] = "Revert to Default:"; table[1541] = "Povrati osnovne postavke";
table[1542] = "Smart Search"; table[1543] = "Pametno pretrazivanje";
table[1550] = "Launch Selected Files in "; table[1551] = "Pokreni oznacene file-ove.";
table[1554] = "Unlimited"; table[1555] = "Neograničeno";
table[1562] = "This way file transfers may continue in the background."; table[1563] = "Na ovaj način podatkovni prijenosi će se nastaviti u pozadini.";
table[1572] = "Create New Playlist"; table[1573] = "Stvori novu playlistu";
table[1574] = "ObmeRix"; table[1575] = "ObmeRix";
table[1578] = "Use Default"; table[1579] = "Koristi osnovne postavke";
table[1588] = "Start Automatically"; table[1589] = "Automatski razvrstaj";
table[1594] = "Waiting for device authorization..."; table[1595] = "Cekanje dopustenje uredaja";
// The angle brackets are literal characters of the button text and are kept in the value. They are
// not markup here, since this value has no HTML tags.
table[1596] = "<< Back"; table[1597] = "<< Nazad";
table[1600] = "Time"; table[1601] = "Vrijeme";
table[1606] = "Legend"; table[1607] = "Legenda";
table[1614] = "ObmeRix could not create the Torrent Data Folder {0}"; table[1615] = "ObmeRix nije mogao pronaći vaš web pretraživač za prikazivanje slijedeće web stranice: {0}.";
table[1618] = "Do not display this message again"; table[1619] = "Ne prikazuj ovu poruku ponovno";
table[1628] = "Find out more..."; table[1629] = "Saznati vise...";
table[1630] = "Extension"; table[1631] = "Produzenje";
table[1634] = "FrostClick Promotions"; table[1635] = "ObmeRix promocije";
table[1642] = "BitTorrent Connection Settings"; table[1643] = "BitTorent postavke";
table[1650] = "Shutdown Immediately"; table[1651] = "Ugasiti odmah";
table[1654] = "Track"; table[1655] = "Traka";
table[1656] = "GB"; table[1657] = "GB";
table[1658] = "Apply"; table[1659] = "Primijeni";
table[1664] = "A file already exists at {0}."; table[1665] = "Dokument vec postoji u {0}";
table[1672] = "Use the Default Folder"; table[1673] = "Koristi osnovne postavke";
table[1678] = "Are you sure you want to remove the selected radio station?"; table[1679] = "Jeste li sigurni da želite trajno ukloniti licencu s veše lokalne kopije ove datoteke.";
table[1682] = "Delete Selected Files"; table[1683] = "Izbrisi oznacene file-ove.";
table[1688] = "Torrent Data Save Folder"; table[1689] = "Nanovo ucitaj direktorije za razmjenu.";
table[1696] = "Documents"; table[1697] = "Dokumenti";
table[1698] = "search results"; table[1699] = "Prikaži filtere rezultata pretrage.";
// Keys may be long multi-paragraph texts with embedded \n and escaped quotes, and the caller must
// reproduce every character. A value need not match its key's length or line breaks; only the key
// is compared.
table[1700] = "This will remove your \"ObmeRix\" playlist in iTunes and replace\nit with one containing all the iTunes compatible files in your \nObmerix \"Torrent Data Folder\"\n\nPlease note that it will add the files to the iTunes library as well\nand this could result in duplicate files on your iTunes library\n\nAre you sure you want to continue?"; table[1701] = "Jeste li sigurni da zelite nastaviti?";
table[1708] = "Copy Text"; table[1709] = "Kopiraj izvješće";
table[1714] = "Max"; table[1715] = "Maksimalno";
table[1724] = "Input"; table[1725] = "Unos";
table[1730] = "More Options"; table[1731] = "Jos postavki";
table[1732] = "Select what people can and can't do with this work"; table[1733] = "Odaberite sto ljudi mogu i ne mogu s ovim radom";
table[1740] = "Update Now"; table[1741] = "Updejtati sada";
table[1752] = "unknown device"; table[1753] = "nepoznat uredjaj";
table[1754] = "&Options"; table[1755] = "&Postavke";
table[1760] = "One tracker per line"; table[1761] = "Jedan pratitelj po liniji";
table[1764] = "Review"; table[1765] = "Pregled";
table[1768] = "Pause Download"; table[1769] = "Pauziraj preuzimanje";
table[1770] = "Name your price, Send a Tip or Donation via Paypal"; table[1771] = "Recite svoju cijenu, posaljite napojnicu ili donaciju preko PayPal-a";
table[1774] = "folder"; table[1775] = "mapa";
table[1778] = "Please wait while ObmeRix shuts down..."; table[1779] = "Molimo sačekajte dok se ObmeRix isključuje...";
table[1788] = "Tip of the Day"; table[1789] = "Savjet dana";
table[1790] = "Save torrent as..."; table[1791] = "Spremi torrent kao...";
table[1794] = "Advanced"; table[1795] = "Napredne postavke";
table[1796] = "Loading Status Window..."; table[1797] = "Učitavanje prozora statusa...";
table[1798] = "Resume Download"; table[1799] = "Nastavi preuzimanje";
table[1802] = "Select/Unselect all files"; table[1803] = "Odabrati/Maknuti odabir sa svih dokumenta";
table[1808] = "Internet Radio Stations"; table[1809] = "Internetske radio stanice";
table[1812] = "Error - corrupted file"; table[1813] = "Greska - neispravna datoteka";
table[1814] = "Tips"; table[1815] = "Savjeti";
table[1818] = "Select files to download"; table[1819] = "Odaberite datoteke za preuzimanje";
// Example: "Add" has hashCode 65665, and 65665 % 1439 = 910, so it is stored at index 1820 with no
// probing.
table[1820] = "Add"; table[1821] = "Dodati";
table[1822] = "Invalid Tracker URL\n"; table[1823] = "Neispravan URL pratitelja\n";
table[1824] = "One or more options will take effect the next time ObmeRix is restarted."; table[1825] = "Jedna ili više opcija će stupit na snagu tek sljedeći put kada otvorite ObmeRix.";
table[1832] = "Create and add to a new playlist"; table[1833] = "Stvori i dodaj u novu playlistu";
// A mnemonic marker can sit mid-word. The value keeps the '&' before the same letter, which keeps
// the shortcut letter unchanged across both languages.
table[1834] = "Foru&m"; table[1835] = "Foru&m";
table[1836] = "Updates"; table[1837] = "Azuracije";
table[1838] = "&Tools"; table[1839] = "&Alati";
table[1846] = "Download Partial Files"; table[1847] = "Preuzeti djelomicne datoteke";
table[1864] = "Remove the deleted items"; table[1865] = "Ukloni označene stavke";
table[1872] = "Remove"; table[1873] = "Ukloni";
table[1888] = "Thank you for using ObmeRix"; table[1889] = "Pomoć pri korištenju ObmeRix-a.";
table[1890] = "You can configure the folders you share in ObmeRix's Options."; table[1891] = "Mozete podesiti mape koje dijelite u postavkama ObmeRix-a";
table[1892] = "View Example"; table[1893] = "Pogledati primjer";
table[1904] = "Show Details"; table[1905] = "Prikaži detalje";
table[1916] = "Move to Recycle Bin"; table[1917] = "Premjesti u smece";
table[1918] = "New Version Available!"; table[1919] = "Nova verzija dostupna!";
table[1924] = "Follow us on Twitter"; table[1925] = "Slijedite nas na Twitter-u";
table[1928] = "Options"; table[1929] = "Postavke";
table[1930] = "Disconnected"; table[1931] = "Veza prekinuta";
table[1942] = "Update ObmeRix to the latest version"; table[1943] = "Azurirati Obmerix do zadnje verzije";
table[1952] = "Remove Download"; table[1953] = "Ukloni preuzimanje";
table[1954] = "Resume"; table[1955] = "Nastavi";
table[1958] = "Don't show this again"; table[1959] = "Ne prikazuj ovo ponovno";
table[1960] = "Choose Another Folder"; table[1961] = "Izaberite drugi folder";
table[1970] = "%s Audio files found (including .mp3, .wav, .ogg, and more)"; table[1971] = "%s Audio datoteke pronadene (ukljucujuci .mp3, .wav, .ogg i jos vise)";
// Values are not unique. "Canceled" and "Cancel" map to the same translation here, and only the
// keys must be distinct for the hash table to work.
table[1972] = "Canceled"; table[1973] = "Odustani";
table[1982] = "Save Selected Files To Folder"; table[1983] = "Zaustavi oznacene download-e.";
table[1990] = "Support ObmeRix development with a USD $10 donation"; table[1991] = "Podrzi razvoj ObmeRix-a sa donacijom od $10 USD";
// Example: "Yes" has hashCode 88775, and 88775 % 1439 = 996. Doubling gives 1992, the index of
// this key.
table[1992] = "Yes"; table[1993] = "Da";
// This key ends with a space and differs from the "Add to playlist" entry further down only by
// that space. They are two separate pairs, and a caller gets one or the other depending on the
// exact text passed.
table[1996] = "Add to playlist "; table[1997] = "Dodaj u playlistu";
table[2000] = "You can choose which video player to use."; table[2001] = "Mozete izabrati koji video igrac zelite koristiti";
table[2004] = "No Write Permission"; table[2005] = "Nema pismene dozvole";
table[2006] = "Uploading"; table[2007] = "Uploadavanje";
// Example: "Copy" has hashCode 2106261, and 2106261 % 1439 = 1004, so its home index is 2008,
// where it is stored.
table[2008] = "Copy"; table[2009] = "Kopiraj";
table[2010] = "File"; table[2011] = "Datoteka";
table[2012] = "Username:"; table[2013] = "Korisnicko ime:";
table[2020] = "Copy Magnet URL to Clipboard"; table[2021] = "Kopiraj u međuspremnik";
table[2024] = "Pictures"; table[2025] = "Slike";
// Example: "Save" has hashCode 2569629, and 2569629 % 1439 = 1014, which gives home index 2028.
table[2028] = "Save"; table[2029] = "Spremi";
table[2042] = "Automatic Installer Download"; table[2043] = "Automatsko pomicanje";
table[2044] = "Wi-Fi download error. Please try again."; table[2045] = "Wi-Fi greska u preuzimanju. Molimo pokusajte ponovno.";
table[2046] = "Marks all Items as Selected"; table[2047] = "Obilježi sve stavke kao Označene";
table[2048] = "Show Tips At Startup"; table[2049] = "Prikaži savjete pri pokretanju";
table[2054] = "ObmeRix was unable to download the selected file because another program is using the file. Please close the other program and retry the download."; table[2055] = "ObmeRix nije mogao preuzeti označenu datoteku jer drugi program koristi tu datoteku. Molimo vas da zatvorite drugi program i ponovno pokušate skinuti datoteku.";
table[2056] = "Next Tip"; table[2057] = "Slijedeći savjet";
table[2058] = "Please enter a valid path for the Torrent Data Folder"; table[2059] = "Molimo unesite valjanu godinu za datoteku koju želite objaviti.";
// The key's {0} follows "Keywords: ", and the value places {0} at the end as well, so the
// substituted keywords appear after the translated label.
table[2062] = "Search for Keywords: {0}"; table[2063] = "Traziti kljucne rijeci: {0}";
table[2064] = "Download"; table[2065] = "Download";
table[2066] = "ObmeRix on Facebook"; table[2067] = "ObmeRix Media Player";
table[2068] = "Loading Messages..."; table[2069] = "Učitavanje poruka...";
table[2074] = "You're almost done!"; table[2075] = "Skoro ste gotovi!";
table[2076] = "Browser Options"; table[2077] = "Postavke trazilice";
table[2082] = "Select the content you want to send"; table[2083] = "Zaustavi oznacene download-e.";
table[2086] = "Order ObmeRix stickers, we ship worldwide."; table[2087] = "Narucite ObmeRix naljepnice, saljemo ih diljem svijeta";
table[2088] = "Searching"; table[2089] = "Trazenje";
table[2090] = "Show our community chat"; table[2091] = "Poka\u017ei pokazatelj trgovine";
table[2104] = "ObmeRix was unable to connect to the bug server in order to send the below bug report. For further help and to aid with debugging, please visit www.obmerix.com and click 'Support'. Thank you."; table[2105] = "ObmeRix se nije mogao spojiti na poslužitelj za greške u namjeri da pošalje posljednji izvještaj o grešci. Za daljnju pomoć i za pomoć sa ispravljanjem greške, molimoposjetite www.project-site.example i kliknite 'Podrška'. Hvala.";
table[2108] = "Download Already Finished"; table[2109] = "Preuzimanje vec zavrseno.";
table[2112] = "Cancel"; table[2113] = "Odustani";
table[2116] = "Download All Selected Files"; table[2117] = "Preuzeti sve odaberene datoteke";
table[2120] = "Learn about BitTorrent Seeding"; table[2121] = "Nauciti vise o BitTorrent seedanju";
table[2124] = "Update Ready"; table[2125] = "Azuriranje spremno";
table[2128] = "How to use ObmeRix (Video)"; table[2129] = "Kako koristiti ObmeRix";
table[2130] = "Show Language Status"; table[2131] = "Pokaži status jezika";
table[2132] = "Basic"; table[2133] = "Osnovno";
table[2138] = "ObmeRix has encountered an internal error. It is possible for ObmeRix to recover and continue running normally. To aid with debugging, please click 'Send' to notify ObmeRix about the problem. If desired, you can click 'Review' to look at the information that will be sent. Thank you."; table[2139] = "ObmeRix se susreo s internom greškom. Moguće je da se ObmeRix oporavi i nastavi normalno raditi. Za pomoć kod ispravljanja greške, molimo kliknite 'Posalji'da bi obavijestili ObmeRix o problemu. Ako želite, možete kliknuti 'Pregled' da bi vidjeli informacije koje će biti poslane. Hvala.";
table[2142] = "One of the transfers is complete and resuming will cause it to start seeding"; table[2143] = "Jedan od prijenosa je završen i nastavak istoga će ga početi dijeliti";
table[2162] = "Unlike other peer-to-peer file-sharing programs, ObmeRix can transfer files even if both parties are behind a firewall. You don't have to do anything extra because it happens automatically!"; table[2163] = "Za razliku od ostalih klijent - klijet programa za razmjenu datoteka, ObmeRix može prenositi datoteke čak i ako su obje strane iza firewala. Ne morate napraviti ništa dodatno jer se to sve događa automatski!";
// "OK" sits at its home index 2170, the value traced in handleGetObject, so its lookup needs only
// one comparison.
table[2170] = "OK"; table[2171] = "U redu";
table[2172] = "View in YouTube"; table[2173] = "Pogledati u YouTube-u";
table[2174] = "Cancel Operation"; table[2175] = "Odustani od radnje";
table[2176] = "All done! Now share the link"; table[2177] = "Gotovo! Sada podijelite link";
table[2178] = "Restore Defaults"; table[2179] = "Povrati osnovne postavke";
// Example: "No" has hashCode 78*31+111 = 2529, and 2529 % 1439 = 1090, which gives index 2180.
table[2180] = "No"; table[2181] = "Ne";
table[2186] = "Support ObmeRix development with a USD $25 donation"; table[2187] = "Podrzi razvoj ObmeRix-a sa donacijom od $25 USD";
table[2190] = "If you continue you will erase all the information related to\n"; table[2191] = "Ukoliko nastavite izbrisati ce te sve informacije u vezi\n";
table[2192] = "Remove Download and Data"; table[2193] = "Ukloni preuzimanje i podatke";
table[2206] = "Share Ratio"; table[2207] = "Nanovo ucitaj direktorije za razmjenu.";
table[2208] = "About ObmeRix"; table[2209] = "O FrostWireu";
table[2216] = "Another download is already saving to {0}."; table[2217] = "Drugo preuzimanje se vec sacuva u {0}";
table[2218] = "Downloads:"; table[2219] = "Preuzimanja:";
table[2226] = "Description"; table[2227] = "Opis";
table[2234] = "Copy Infohash"; table[2235] = "Kopiraj infohash";
table[2236] = "Max speed"; table[2237] = "Maksimalna brzina";
table[2244] = "Download new installers for me (Recommended)"; table[2245] = "Preuzeti nove preuzimatelje za mene (preporuceno)";
table[2246] = "&Search"; table[2247] = "&Trazi";
table[2252] = "ObmeRix Setup Wizard"; table[2253] = "ObmeRix instalacijski carobnjak";
table[2254] = "Loading User Interface..."; table[2255] = "Učitavanje korisničkog sučelja...";
table[2256] = "Close Search"; table[2257] = "Zatvori pretragu";
table[2258] = "Open SoundCloud source page"; table[2259] = "Otvori SoundCloud stranicu izvora";
table[2274] = "Finish"; table[2275] = "Završi";
table[2282] = "BitTorrent Sharing Settings"; table[2283] = "BitTorent postavke dijeljenja";
table[2284] = "ObmeRix for Android"; table[2285] = "ObmeRix za Android";
table[2286] = "Close"; table[2287] = "Zatvori";
table[2292] = "Tip of the &Day"; table[2293] = "Savjet &dana";
table[2294] = "Remove Selected Downloads"; table[2295] = "Pauziraj oznacene download-e.";
table[2306] = "Accept"; table[2307] = "Prihvati";
table[2312] = "Help Translate ObmeRix"; table[2313] = "Pomozi prevoditi ObmeRix";
table[2320] = "Ignore Adult Content"; table[2321] = "Ignorirati odrasli sadrzaj";
table[2324] = "Video Options"; table[2325] = "Još postavki";
table[2330] = "Rename"; table[2331] = "Preimenuj";
table[2336] = "Don't show Seeding Transfers"; table[2337] = "Nemoj prikazati transfere koji dijele";
table[2354] = "License"; table[2355] = "Dozvola";
table[2358] = "ObmeRix could not locate your web browser to display the following webpage: {0}."; table[2359] = "ObmeRix nije mogao pronaći vaš web pretraživač za prikazivanje slijedeće web stranice: {0}.";
// This is the form without a trailing space, stored in its own slot apart from the earlier key
// that ends in a space.
table[2372] = "Add to playlist"; table[2373] = "Dodaj na playlistu";
table[2374] = "ObmeRix T-Shirts"; table[2375] = "ObmeRix majce";
table[2376] = "Preparing selection"; table[2377] = "Pokreni oznacene file-ove.";
table[2378] = "Enable iTunes importing:"; table[2379] = "Ukljuciti iTunes uvoz";
table[2386] = "Image Viewer"; table[2387] = "Preglednik slika";
table[2388] = "Contents and Tracking"; table[2389] = "Sadrzaj i pracenje";
table[2390] = "Date Modified"; table[2391] = "Datum promjene";
table[2394] = "Support ObmeRix development with a Bitcoin donation"; table[2395] = "Podrzi razvoj ObmeRix-a sa BitCoin donacijom";
table[2398] = "Source"; table[2399] = "Izvor";
table[2406] = "Remove Torrent and Data from selected downloads"; table[2407] = "Ukloni torrent i pripadajuće datoteke odabranih preuzimanja";
table[2418] = "ObmeRix has encountered an internal error. It is possible for ObmeRix to recover and continue running normally. To continue using ObmeRix, click 'Discard'. If desired, you can click 'Review' to look at the information about the error."; table[2419] = "ObmeRix se susreo s internom greškom. Moguće je da se ObmeRix oporavi i nastavi normalno raditi. Za nastavak korištenja FrostWirea klikni 'Odbaci'. Ako želite možete kliknut 'Pregled' da bi pogledali informacije o greški.";
// Several clipboard keys map to the same Croatian value. A change to one value leaves the others
// as they are, because each is a separate assignment.
table[2422] = "Message copied to clipboard."; table[2423] = "Kopiraj u međuspremnik";
table[2424] = "Broadband"; table[2425] = "Sirokopojasna veza";
table[2428] = "T1"; table[2429] = "T1";
table[2430] = "Error - can't save"; table[2431] = "Greska - nemoguce spremiti";
table[2432] = "Send this file to a friend"; table[2433] = "Spremi detalje u datoteku";
table[2438] = "Downloading"; table[2439] = "Preuzimanje";
table[2442] = "Up Speed"; table[2443] = "Brzina uploada";
table[2462] = "TB"; table[2463] = "TB";
table[2472] = "Choose the folder where downloads will be saved to"; table[2473] = "Izaberite mapu u koju ce preuzimanja biti sacuvana:";
table[2474] = "&Did you pay for ObmeRix?"; table[2475] = "&Jeste li platili za ObmeRix?";
table[2476] = "Video"; table[2477] = "Video";
table[2480] = "KB/s"; table[2481] = "KB/s";
table[2486] = "All Types"; table[2487] = "Sve Vrste";
table[2488] = "Explore"; table[2489] = "Istraži";
table[2492] = "Send audio files to iTunes"; table[2493] = "Spremi detalje u datoteku";
table[2494] = "What type of resources should ObmeRix open?"; table[2495] = "Koji tip resursa bi ObmeRix trebao otvoriti?";
table[2500] = "Close This Window"; table[2501] = "Zatvori ovaj prozor.";
table[2504] = "Icon"; table[2505] = "Ikona";
table[2508] = "Your machine does not appear to have an active Internet connection or a firewall is blocking ObmeRix from accessing the internet. ObmeRix will automatically keep trying to connect you to the network unless you select \"Disconnect\" from the File menu."; table[2509] = "Vaše računalo nema aktivnu intenet vezu ili vaš firewall blokira ObmeRix da pristupi internetu. ObmeRix će vas automatski pokušavati spojiti na internet osim ako ne odaberete \"Odspoji\" iz menija Datoteka.";
table[2518] = "Internal Error"; table[2519] = "Interna greska";
table[2520] = "ObmeRix has detected a firewall"; table[2521] = "ObmeRix je našao firewal";
table[2524] = "Repeat songs"; table[2525] = "Ponovi pjesme";
table[2530] = "Install update"; table[2531] = "Instaliraj nadogradnju";
table[2532] = "%s Image files found (including .jpg, .gif, .png and more)"; table[2533] = "%s Dadoteke slika pronadene (ukljucujuci .jpg, .gif, .png i jos vise)";
table[2538] = "&Increase Font Size"; table[2539] = "&Povecati velicinu fonta";
table[2542] = "Start seeding"; table[2543] = "Započeti seedanje";
table[2544] = "Loading tips..."; table[2545] = "Učitavanje savjeta...";
table[2546] = "Use Small Icons"; table[2547] = "Koristi male icone.";
table[2550] = "One more thing..."; table[2551] = "Jos jedna stvar...";
table[2556] = "Torrent File"; table[2557] = "Torrent dadoteka";
table[2572] = "Send to iTunes"; table[2573] = "Pošalji u iTunes";
table[2576] = "Paste"; table[2577] = "Zalijepi";
table[2596] = "Torrent Contents"; table[2597] = "Torrent sadrzaji";
table[2598] = "Browse..."; table[2599] = "Pretražuj...";
table[2608] = "ObmeRix must be restarted for the new language to take effect."; table[2609] = "ObmeRix se mora ponovno pokrenuti da bi se primjenio novi jezik .";
table[2612] = "Something's missing"; table[2613] = "Nesto nedostaje";
table[2614] = "Show details web page after a download starts."; table[2615] = "Pokazati stranicu detalja nakon sto preuzimanje zapocne.";
table[2620] = "Closing the ObmeRix window will only hide the application"; table[2621] = "Zatvaranje ObmeRix prozora će samo sakriti aplikaciju";
table[2624] = "The Torrent Data Folder cannot be inside the "; table[2625] = "Datoteka oštećena. podaci ne mogu biti sprmljeni.";
table[2638] = "Next"; table[2639] = "Sljedeci";
table[2646] = "ObmeRix was unable to create or continue writing an incomplete file for the selected download because you do not have permission to write files to the incomplete folder. To continue using ObmeRix, please choose a different Save Folder."; table[2647] = "ObmeRix nije mogao kreirati ili nastaviti sa zapisivanjem nepotpune datoteke označene za preuzimanje jer nemate dopuštenje za zapisivanje datoteka u mapu nepotpuno. Za nastavak korištenja FrostWirea, molimo odaberite drukčiju mapu Spremljeno.";
table[2648] = "Importing from"; table[2649] = "Uzavazam iz";
table[2656] = "%s Video files found (including .avi, .mpg, .wmv, and more)"; table[2657] = "%s Video datoteke pronadene (ukljucujuci .avi, .mpg, .wmv i jos vise)";
table[2658] = "You can choose which audio player to use."; table[2659] = "Mozete izabrati koji Audio svirac zelite koristiti";
table[2668] = "tracks"; table[2669] = "traka";
table[2670] = "Search More"; table[2671] = "Traziti vise";
table[2680] = "Hide"; table[2681] = "Sakrij";
table[2684] = "Unknown"; table[2685] = "Nepoznato";
table[2686] = "Password:"; table[2687] = "Lozinka:";
table[2688] = "Configure Proxy Options for ObmeRix."; table[2689] = "Podesiti proxy postavke za Obmerix";
table[2692] = "Refresh selected"; table[2693] = "Osvjezi odabrano";
table[2698] = "New Playlist"; table[2699] = "Nova playlista";
table[2700] = "Payments/Tips"; table[2701] = "Isplate/Napojnice";
table[2704] = "Several colleagues in the Gnutella community merit special thanks. These include:"; table[2705] = "Nekoliko kolega u Gnutellinoj zajednici zaslužuju posebnu zahvalu. To uključuje:";
// The placeholder sits mid-sentence in both languages, so the caller's argument is inserted
// between the same surrounding words.
table[2706] = "Do you want to send this {0} to a friend?"; table[2707] = "Zelite li poslati ovo {0} prijatelju?";
table[2708] = "Saving Torrent..."; table[2709] = "Spremanje torrenta...";
table[2712] = "Show the source of this media"; table[2713] = "Pokazi izvor ovog medija";
table[2716] = "Length"; table[2717] = "Duljina";
table[2718] = "Revert All Settings to the Factory Defaults"; table[2719] = "Postavi tvorničke osnovne postavke.";
table[2720] = "Login Details"; table[2721] = "Detalji prijavljivanja";
// "Next >>" and the plain "Next" above are separate keys; the arrows are literal characters that
// must be part of the caller's string.
table[2726] = "Next >>"; table[2727] = "Naprijed >>";
table[2744] = "All Folders"; table[2745] = "Sve mape";
table[2748] = "Update Later"; table[2749] = "Azurirati kasnije";
table[2752] = "Show the Tip of the Day Window"; table[2753] = "Prikazati savjet dana.";
table[2760] = "Exit"; table[2761] = "Izaci";
table[2768] = "Play Audio preview of"; table[2769] = "Pustite Audio pregled od";
table[2776] = "Show Torrent Details"; table[2777] = "Prikaži detalje torrenta";
table[2782] = "Support ObmeRix development with a Paypal donation"; table[2783] = "Podrzi razvoj ObmeRix-a sa Paypal donacijom";
table[2786] = "Get a T-shirt, support the project. You'll get also 10 free stickers"; table[2787] = "Dobite majcu, podrzavajte projekt. Takoder ce te dobiti 10 besplatnih naljepnica";
table[2788] = "Transfers"; table[2789] = "Prijenosi";
table[2792] = "Upload Speed:"; table[2793] = "Brzina upload-anja";
table[2796] = "ObmeRix is free software, "; table[2797] = "ObmeRix se budi iz načina rada sna.";
table[2798] = "Sort Automatically"; table[2799] = "Automatski razvrstaj";
table[2806] = "Ethernet"; table[2807] = "Ethernet";
table[2818] = "More Information"; table[2819] = "Više informacija";
// This plain form has no mnemonic, unlike "C&hange Language" earlier, and is looked up as a
// separate key.
table[2836] = "Change Language"; table[2837] = "Promjeni jezik";
table[2838] = "Turbo-Charged"; table[2839] = "Turbo veza";
table[2840] = "Search"; table[2841] = "Pretraga";
table[2842] = "Frequently Asked Questions for ObmeRix"; table[2843] = "Cesto pitana pitanja za ObmeRix";
table[2844] = "Show Language in status bar"; table[2845] = "Pokaži jezik u statusnoj traci";
table[2846] = "You forgot to enter a path for the Torrent Data Folder."; table[2847] = "Zaboravili ste napisati put to mape datoteka torrenta";
table[2848] = "Reattempt Selected Downloads"; table[2849] = "Pokusaj nastaviti preuzimanje.";
// The key and value each contain two pipe characters in matching positions. The value splits into
// as many pieces as the key does, and every piece is translated.
table[2852] = "Name|Source|Ext."; table[2853] = "Ime|Izvor|Prosirenje.";
table[2862] = "Open Library Folder"; table[2863] = "Otvori direktorij kolekcije.";
table[2870] = "bitcoins"; table[2871] = "bitcoins";
// This is the last assignment in the static initializer, and no other code writes to table.
// Because Java finishes static initialization before the class is used, every handleGetObject and
// getKeys call sees the fully built array.
table[2872] = "Name"; table[2873] = "Ime";
}
}

// Stand-in for the CoinFree app's backend server (not the real one): the address book (contact/*).
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One method per endpoint. Contacts are kept per account. */
final class ContactEndpoints {

    static final int NOT_FOUND = 1006;
    static final int ALREADY_SAVED = 1007;

    /** One row of AddrListEntity.Results; every value is a string, as the app declares them. */
    static final class Contact {
        String ID;
        String AccountID;
        String Addr;
        String ChainType;
        String CreateTime;
        String Mark;
        String Mobile = "";
        String Name;
    }

    record ResultPage(int Page, int PageSize, int TotalCount, int TotalPage) {
    }

    record AddrListEntity(ResultPage ResultPage, List<Contact> Results) {
    }

    private final State state;
    /** Each account's contacts, oldest first. */
    private final Map<Account, List<Contact>> contacts = new HashMap<>();
    private int lastId;

    ContactEndpoints(State state) {
        this.state = state;
    }

    /** /api/contact/search: the caller's contacts of ChainType (or of any chain in InChainType), newest first. */
    Object search(Call call) {
        List<String> chains = List.of(call.has("ChainType") ? call.required("ChainType").split(",")
                : call.required("InChainType").split(","));
        int page = Math.max(1, call.integer("Page"));
        int size = Math.max(1, call.integer("PageSize"));
        List<Contact> found = new ArrayList<>();
        for (Contact c : of(state.account(call))) {
            if (chains.contains(c.ChainType)) {
                found.add(0, c);
            }
        }
        int from = Math.min(found.size(), (page - 1) * size);
        return new AddrListEntity(new ResultPage(page, size, found.size(), (found.size() + size - 1) / size),
                found.subList(from, Math.min(found.size(), from + size)));
    }

    /** /api/contact/create: the address must belong to ChainType; one entry per address and chain. */
    Object create(Call call) {
        Account a = state.account(call);
        Contact c = new Contact();
        c.ChainType = call.required("ChainType");
        c.Name = call.required("Name");
        c.Addr = call.required("Addr");
        if (!c.ChainType.equals(chainOf(c.Addr))) {
            throw new ApiError(ApiError.BAD_PARAMETER, "Addr is not a " + c.ChainType + " address");
        }
        checkUnique(a, c.Addr, c.ChainType, null);
        c.ID = String.valueOf(++lastId);
        c.AccountID = String.valueOf(a.id);
        c.CreateTime = String.valueOf(System.currentTimeMillis() / 1000);
        c.Mark = call.orElse("Mark", "");
        of(a).add(c);
        return true;
    }

    /** /api/contact/update: the chain follows the new address. */
    Object update(Call call) {
        Account a = state.account(call);
        Contact c = find(a, call.required("ContactID"));
        String name = call.required("Name");
        String addr = call.required("Addr");
        String chain = chainOf(addr);
        if (chain == null) {
            throw new ApiError(ApiError.BAD_PARAMETER, "Addr is neither a BTC nor a TRON address");
        }
        checkUnique(a, addr, chain, c);
        c.Name = name;
        c.Addr = addr;
        c.ChainType = chain;
        c.Mark = call.orElse("Mark", "");
        return true;
    }

    /** /api/contact/delete. */
    Object delete(Call call) {
        Account a = state.account(call);
        of(a).remove(find(a, call.required("ContactID")));
        return true;
    }

    List<Contact> of(Account a) {
        return contacts.computeIfAbsent(a, k -> new ArrayList<>());
    }

    /** "BTC" or "TRON" as mobile.Mobile tells the address, else null. */
    static String chainOf(String addr) {
        return mobile.Mobile.btcIsAddress(addr) ? "BTC" : mobile.Mobile.tronIsAddress(addr) ? "TRON" : null;
    }

    private Contact find(Account a, String id) {
        for (Contact c : of(a)) {
            if (c.ID.equals(id)) {
                return c;
            }
        }
        throw new ApiError(NOT_FOUND, "No such contact");
    }

    private void checkUnique(Account a, String addr, String chain, Contact except) {
        for (Contact c : of(a)) {
            if (c != except && c.Addr.equals(addr) && c.ChainType.equals(chain)) {
                throw new ApiError(ALREADY_SAVED, "This address is already in the address book");
            }
        }
    }
}

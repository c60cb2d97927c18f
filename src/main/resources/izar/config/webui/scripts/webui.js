/* The DC web UI: reads the translation table and the DC configuration from the app's API and shows them. */
var translation = {};

function tr(text) {
  return translation[text] || text;
}

function get(url, done, failed) {
  var xhr = new XMLHttpRequest();
  xhr.open("GET", url, true);
  xhr.onreadystatechange = function () {
    if (xhr.readyState === 4) {
      if (xhr.status === 200) {
        done(JSON.parse(xhr.responseText));
      } else {
        failed(xhr.status);
      }
    }
  };
  xhr.send();
}

/* A value as a table: objects and arrays row by row, plain values as text. */
function render(value) {
  if (value === null || typeof value !== "object") {
    return document.createTextNode(String(value));
  }
  var table = document.createElement("table");
  for (var key in value) {
    if (value.hasOwnProperty(key)) {
      var row = table.insertRow(-1);
      var name = document.createElement("th");
      name.appendChild(document.createTextNode(tr(key)));
      row.appendChild(name);
      row.insertCell(-1).appendChild(render(value[key]));
    }
  }
  return table;
}

function showStatus(text) {
  document.getElementById("status").textContent = text;
}

window.onload = function () {
  get("/api/v1/common/translate", function (answer) {
    translation = answer.translation || {};
    var texts = document.querySelectorAll(".tr");
    for (var i = 0; i < texts.length; i++) {
      texts[i].textContent = tr(texts[i].textContent);
    }
    get("/api/v1/dc/config", function (config) {
      showStatus(tr("Configuration read"));
      var target = document.getElementById("config");
      for (var section in config) {
        if (config.hasOwnProperty(section)) {
          var heading = document.createElement("h2");
          heading.appendChild(document.createTextNode(tr(section)));
          target.appendChild(heading);
          target.appendChild(render(config[section]));
        }
      }
    }, function (status) {
      showStatus(tr("Cannot read the configuration") + " (" + status + ")");
    });
  }, function (status) {
    showStatus(tr("Cannot read the translations") + " (" + status + ")");
  });
};
